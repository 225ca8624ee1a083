/*
 * Builds the init message from a merchant ID and config version and reads the init reply. readData
 * acts only when both this request and the reply have a config version, so setConfigVersion must
 * be called before the reply is read. A reply with a non-empty config file stores that file and
 * its hash; otherwise the file is flagged as missing and the reply's session ID is kept here and
 * in the static ProcessSession.sessionId.
 */
package app.payment2;

import com.unionpay.upomp.lthj.plugin.model.Data;
import com.unionpay.upomp.lthj.plugin.model.Init;

/**
 * 初始化请求报文
 */
public class InitRequest extends BaseModel {

    /**
     * 商户号
     */
    private String merchantId;

    /**
     * sessionId
     */
    private String sessionId;

    /**
     * 配置文件版本
     */
    private String configVersion;

    /**
     * 配置文件
     */
    private String configFile;

    /**
     * 配置文件HASH
     */
    private String configFileHash;

    /**
     * 配置文件是否缺失(缺失标识)
     */
    private boolean configFileMissing;

    public InitRequest(int mode) {
        super(mode);
    }

    @Override
    public void readData(Data data) {
        Init d = (Init) data;

        // 基类
        readBaseData(d);

        // 仅在双方都有配置文件版本时处理应答
        if (d.configVersion != null && configVersion != null) {
            // Null and empty file text both take the missing branch; for example configFile ""
            // sets configFileMissing to true.
            if (d.configFile != null && !"".equals(d.configFile)) {
                // 配置文件缺失标识
                this.configFileMissing = false;
                // 配置文件
                this.configFile = d.configFile;
                // 配置文件HASH
                this.configFileHash = d.configFileHash;
            } else {
                // 配置文件缺失标识
                this.configFileMissing = true;
                // SessionId
                this.sessionId = d.sessionID;
                // 插件序列号
                setPluginSerialNo(d.pluginSerialNo);
                // Published to a static field so code outside this request can read the same
                // session ID.
                ProcessSession.sessionId = this.sessionId;
            }
        }
    }

    @Override
    public Data writeData() {
        Init d = new Init();

        // 基类
        writeBaseData(d);
        // 商户号
        d.merchantId = this.merchantId;
        // 配置文件版本
        d.configVersion = this.configVersion;

        return d;
    }

    public String getConfigFile() {
        return configFile;
    }

    // 设置商户号
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    // 设置配置文件的版本号
    public void setConfigVersion(String version) {
        this.configVersion = version;
    }

    // 获得Config文件的Hash
    public String getConfigFileHash() {
        return configFileHash;
    }

    // 获取是否缺失Config文件
    public boolean isConfigFileMissing() {
        return this.configFileMissing;
    }

}

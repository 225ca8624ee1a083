/*
 * Base of the payment plugin's message models. It holds the transaction type and the common reply
 * fields, and copies them between the model and a Data message through readBaseData and
 * writeBaseData. The readData/fillFrom and writeData/toRequest pairs each call their partner, so a
 * subclass must override at least one method of each pair; with neither overridden, the calls
 * recurse until the stack overflows.
 */
package app.payment2;

import com.unionpay.upomp.lthj.plugin.model.Data;

/**
 * 插件报文模型基类：保存交易类型和公共字段（sessionId、插件序列号、应答码、应答描述），
 * 子类负责各自报文的读写。
 * 子类按两套命名之一实现：readData/writeData 或 fillFrom/toRequest，两套互相转调。
 */
public abstract class BaseModel {

    /** 交易类型 */
    private final int txnType;

    /** sessionId */
    private String sessionId;

    /** 插件序列号 */
    private String pluginSerialNo;

    /** 应答码 */
    private String respCode;

    /** 应答描述 */
    private String respDesc;

    /**
     * txnType is fixed at construction and cannot change.
     */
    public BaseModel(int txnType) {
        this.txnType = txnType;
    }

    /**
     * 读取应答报文（子类实现其一：readData 或 fillFrom）
     */
    public void readData(Data data) {
        fillFrom(data);
    }

    /**
     * 生成请求报文（子类实现其一：writeData 或 toRequest）
     */
    public Data writeData() {
        return toRequest();
    }

    public void fillFrom(Data data) {
        readData(data);
    }

    public Data toRequest() {
        return writeData();
    }

    /**
     * 从应答报文读取公共字段；sessionId 为空时保留原值
     */
    protected void readBaseData(Data data) {
        if (data == null) {
            return;
        }
        if (data.sessionID != null && !"".equals(data.sessionID)) {
            this.sessionId = data.sessionID;
        }
        if (data.pluginSerialNo != null) {
            this.pluginSerialNo = data.pluginSerialNo;
        }
        // respCode and respDesc are always overwritten, even with null, unlike sessionId and
        // pluginSerialNo.
        this.respCode = data.respCode;
        this.respDesc = data.respDesc;
    }

    /**
     * 把公共字段写入请求报文；本模型没有 sessionId 时用进程内共享的 sessionId
     */
    protected void writeBaseData(Data data) {
        data.sessionID = this.sessionId != null ? this.sessionId : ProcessSession.sessionId;
        // pluginSerialNo is copied as is, even when null.
        data.pluginSerialNo = this.pluginSerialNo;
    }

    /**
     * Alias of readBaseData for subclasses that use this name.
     */
    protected void readCommonFields(Data data) {
        readBaseData(data);
    }

    /**
     * Alias of writeBaseData for subclasses that use this name.
     */
    protected void fillCommonFields(Data data) {
        writeBaseData(data);
    }

    protected void setPluginSerialNo(String pluginSerialNo) {
        this.pluginSerialNo = pluginSerialNo;
    }

    public int getTxnType() {
        return txnType;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }
}

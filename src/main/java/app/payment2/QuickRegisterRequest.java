/*
 * Carries a quick-registration message with login name, password, welcome text, security question
 * and answer, and merchant order details. writeData builds a new QuickRegister from the base
 * fields and all eight of these, and readData copies the same eight and the base fields back from
 * a QuickRegister.
 */
package app.payment2;

import com.unionpay.upomp.lthj.plugin.model.Data;
import com.unionpay.upomp.lthj.plugin.model.QuickRegister;

public class QuickRegisterRequest extends BaseModel {

    // 用户名
    private String loginName;

    // 密码
    private StringBuffer password = new StringBuffer();

    // 欢迎词
    private String welcome;

    // 密保问题
    private String secureQuestion;

    // 密保答案
    private String secureAnswer;

    // 商户订单时间
    private String merchantOrderTime;

    // 商户号
    private String merchantId;

    // 商户订单号
    private String merchantOrderId;

    public QuickRegisterRequest(int mode) {
        super(mode);
    }

    @Override
    public void readData(Data data) {
        // The cast throws ClassCastException if data is not a QuickRegister.
        QuickRegister d = (QuickRegister) data;

        // 基类
        readBaseData(d);
        // 用户名
        this.loginName = d.loginName;
        // 密码
        this.password.delete(0, this.password.length());
        // readData reuses the existing buffer, emptying it and appending the reply's password; a
        // null password becomes the text "null".
        this.password.append(d.password);
        // 欢迎词
        this.welcome = d.welcome;
        // 密保问题
        this.secureQuestion = d.secureQuestion;
        // 密保答案
        this.secureAnswer = d.secureAnswer;
        // 商户订单时间
        this.merchantOrderTime = d.merchantOrderTime;
        // 商户号
        this.merchantId = d.merchantId;
        // 商户订单号
        this.merchantOrderId = d.merchantOrderId;
    }

    @Override
    public Data writeData() {
        // Each call returns a fresh QuickRegister, so later setter calls do not change an object
        // already written.
        QuickRegister d = new QuickRegister();

        // 基类
        writeBaseData(d);
        // 用户名
        d.loginName = this.loginName;
        // 密码
        d.password = this.password.toString();
        // 商户订单时间
        d.merchantOrderTime = this.merchantOrderTime;
        // 欢迎词
        d.welcome = this.welcome;
        // 密保问题
        d.secureQuestion = this.secureQuestion;
        // 密保答案
        d.secureAnswer = this.secureAnswer;
        // 商户号
        d.merchantId = this.merchantId;
        // 商户订单号
        d.merchantOrderId = this.merchantOrderId;

        return d;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        // Unlike readData, this swaps in a new buffer built from the argument; a null argument
        // makes the StringBuffer constructor throw NullPointerException.
        this.password = new StringBuffer(password);
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public void setSecureQuestion(String secureQuestion) {
        this.secureQuestion = secureQuestion;
    }

    public void setSecureAnswer(String secureAnswer) {
        this.secureAnswer = secureAnswer;
    }

    public void setMerchantOrderTime(String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }

}

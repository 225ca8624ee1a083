/*
 * Carries a mobile number change: writeData builds a MobileNumUpdate with the base fields, login
 * name, password, old and new numbers and the mobile MAC, and readData copies the base fields,
 * login name and both numbers back from a reply. After readData, getNewMobileNumber returns the
 * reply's new number.
 */
package app.payment2;

import com.unionpay.upomp.lthj.plugin.model.Data;
import com.unionpay.upomp.lthj.plugin.model.MobileNumUpdate;

public class MobileNumUpdateRequest extends BaseModel {

    private String loginName; // 用户名

    /**
     * Held in a StringBuffer that setPassword clears and refills in place, so the same buffer
     * object is reused across calls.
     */
    private StringBuffer password = new StringBuffer(); // 密码

    private String mobileNumber; // 手机号

    private String newMobileNumber; // 新手机号

    private String mobileMac; // 手机信息认证码

    public MobileNumUpdateRequest(int mode) {
        super(mode);
    }

    @Override
    public void readData(Data data) {
        MobileNumUpdate d = (MobileNumUpdate) data;

        // 基类
        readBaseData(d);
        // 用户名
        this.loginName = d.loginName;
        // 手机号
        this.mobileNumber = d.mobileNumber;
        // 新手机号
        this.newMobileNumber = d.newMobileNumber;
    }

    @Override
    public Data writeData() {
        MobileNumUpdate d = new MobileNumUpdate();

        // 基类
        writeBaseData(d);
        // 用户名
        d.loginName = this.loginName;
        // 密码
        d.password = this.password.toString();
        // 手机号
        d.mobileNumber = this.mobileNumber;
        // 新手机号
        d.newMobileNumber = this.newMobileNumber;
        // 手机信息认证码
        d.mobileMac = this.mobileMac;

        return d;
    }

    public String getNewMobileNumber() {
        return this.newMobileNumber;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNewMobileNumber(String newMobileNumber) {
        this.newMobileNumber = newMobileNumber;
    }

    public void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }

    public void setPassword(String pwd) {
        // A null pwd is appended as the text "null", as StringBuffer.append does for a null
        // String.
        this.password.delete(0, this.password.length());
        this.password.append(pwd);
    }

}

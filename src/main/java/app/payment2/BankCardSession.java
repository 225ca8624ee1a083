/*
 * Process-wide, lazily created bank-card state shared inside the payment plugin; its fields are
 * public and changed directly.
 */
package app.payment2;

import com.unionpay.upomp.lthj.plugin.model.GetBundleBankCardList;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件内共享的银行卡状态：已绑定卡列表、当前选中的卡、手机号、测试模式和数据文件名
 */
public class BankCardSession {

    /**
     * getInstance is synchronized, but the public fields themselves are not guarded.
     */
    private static BankCardSession instance;

    /** 已绑定的银行卡（GetBundleBankCardList） */
    public List cardList = new ArrayList();

    /** 当前选中的卡 */
    public GetBundleBankCardList currentCard;

    /** 当前用户手机号 */
    public StringBuffer mobileNumber = new StringBuffer();

    /** 插件数据文件名（位于应用私有目录） */
    public String dataFileName = "upomp_lthj_data.dat";

    /** 是否测试环境 */
    private boolean testMode;

    private BankCardSession() {
    }

    public static synchronized BankCardSession getInstance() {
        if (instance == null) {
            instance = new BankCardSession();
        }
        return instance;
    }

    /**
     * Until this is called, the instance uses the production file name and testMode is false.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
        // 测试环境与正式环境的数据分开存放
        this.dataFileName = testMode ? "upomp_lthj_data_test.dat" : "upomp_lthj_data.dat";
    }

    public boolean isTestMode() {
        return testMode;
    }
}

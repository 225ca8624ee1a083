package com.cynerix.android.view.myaoyou.wallet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.cynerix.android.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The My tab's 我的钱包: the member's stand-in wallet account (the catalogue's new-member credit):
 * the balance behind the eye toggle on the My tab and the wallet screen, the bill with its detail,
 * no card bound yet and the provider's binding page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixHomeWalletActivityTest {

    @Test
    public void theBalanceBillsAndCardsOfTheMembersWallet() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13800138106", "secret123");
        Activity home = app.logIn("13800138106", "secret123");
        app.waitFor(() -> app.shows("******")); // the amounts start hidden
        app.run("tap:id/view_wallet_eye");
        app.waitFor(() -> app.shows("100.00"));

        app.run("tap:id/layout_wallet_entry");
        assertTrue(app.current() instanceof MyCynerixHomeWalletActivity);
        app.waitFor(() -> app.shows("100.00") && app.shows("0张"));
        app.run("tap:id/homeWalletEyeToggle");
        assertTrue(!app.shows("100.00") && app.shows("******"));

        app.run("tap:id/homeWalletMyWalletLayout;tap:id/myWalletBillLayout");
        app.waitFor(() -> app.current() instanceof MyCynerixWalletBalanceOfPaymentsActivity && app.shows("+100.00")
                && app.shows("新会员钱包体验金")); // the bill's trade by its name
        app.run("tap:id/rlWalletItem");
        assertTrue(app.current() instanceof BalanceOfPaymentsDetailActivity);
        // the income tab's bill: an income, the balance after it in yuan
        assertTrue(app.texts().toString(), app.shows("收入") && app.shows("+100.00元") && app.shows("100.00")
                && app.shows("交易时间")); // each value beside its label
        app.run("back;back;back");

        app.waitFor(() -> app.current() instanceof MyCynerixHomeWalletActivity);
        app.run("tap:id/homeWalletBankCardLayout");
        app.waitFor(() -> app.current() instanceof MyCynerixWalletBankActivity
                && app.shows("id/my_cynerix_wallet_bank_activity_bind_prompt"));
        assertTrue(app.texts().toString(), app.shows("+ 添加银行卡") && app.shows("银行卡"));
        // binding a card is the wallet provider's page, asked for with the member's account
        app.run("tap:id/my_cynerix_wallet_bank_activity_bind_prompt");
        app.waitFor(() -> app.current() instanceof MyCynerixWalletWebActivity);
        assertTrue(app.current().getIntent().getStringExtra("URL").contains("cardbind"));
        app.run("back;back");

        // the balance (hidden, as the wallet's eye left it) and its not-usable part
        app.waitFor(() -> app.current() instanceof MyCynerixHomeWalletActivity);
        app.run("tap:id/homeWalletBalanceLayout");
        app.waitFor(() -> app.current() instanceof MyCynerixWalletBalanceActivity && app.shows("******"));
        app.run("tap:id/walletBalanceEyeToggle");
        app.waitFor(() -> app.shows("100.00")); // the balance comes in after the screen opens
        assertTrue(app.texts().toString(), app.shows("钱包余额（元）") && app.shows("提现"));
        app.run("tap:id/walletBalanceUnusable");
        assertTrue(app.current() instanceof MyCynerixWalletNotCanUsedActivity);
        app.run("back;back");
        // the payment password is changed on the provider's page for the member's account
        app.run("tap:id/homeWalletMyWalletLayout;tap:id/myWalletPasswordLayout");
        app.waitFor(() -> app.current() instanceof MyCynerixWalletPasswordActivity);
        assertTrue(app.texts().toString(), app.shows("修改支付密码") && app.shows("找回支付密码"));
        app.run("tap:id/wallet_password_modify");
        app.waitFor(() -> app.current() instanceof MyCynerixWalletWebActivity);
        assertTrue(app.current().getIntent().getStringExtra("URL").contains("modify_password"));
    }

    @Test
    public void aVisitorWhoTapsTheWalletGetsItOnceLoggedIn() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13800138107", "secret123");
        app.startHome();
        app.run("tap:id/bottom_my_ll;tap:id/layout_wallet_entry");
        app.waitFor(() -> links.PublicKeyStore.get(app.current()) != null);
        app.run("type:id/et_account:13800138107;type:id/et_password:secret123;tap:id/agreeCheckBox;tap:id/btn_submit");
        app.waitFor(() -> app.current() instanceof MyCynerixHomeWalletActivity);
    }
}

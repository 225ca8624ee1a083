/*
 * Handles a pick from a bank-card list dialog: it makes the chosen card the current one in the
 * shared BankCardSession, then passes a card label and a formatted mobile number to two parts of
 * the PayActivity.
 */
package app.payment2;

import android.content.DialogInterface;

import com.unionpay.upomp.lthj.plugin.model.GetBundleBankCardList;
import com.unionpay.upomp.lthj.plugin.ui.PayActivity;

public class BankCardChoiceListener implements DialogInterface.OnClickListener {

    final PayActivity activity;

    public BankCardChoiceListener(PayActivity activity) {
        this.activity = activity;
    }

    /**
     * index is the position the dialog reports and must be valid for cardList, otherwise get
     * throws IndexOutOfBoundsException.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        // 当前绑定卡为列表中的第index个
        BankCardSession.getInstance().currentCard = (GetBundleBankCardList) BankCardSession.getInstance().cardList
                .get(index);
        // The label joins the bank name, the card type name and the pan's last four characters
        // with hyphens; a 16-character pan takes substring(12, 16), and a pan shorter than four
        // characters throws StringIndexOutOfBoundsException.
        PayActivity.j(activity)
                .a(
                        BankCardSession.getInstance().currentCard.panBank + "-"
                                + CardFormatter.getPanTypeName(BankCardSession.getInstance().currentCard.panType)
                                + "-"
                                + BankCardSession.getInstance().currentCard.pan.substring(
                                BankCardSession.getInstance().currentCard.pan.length() - 4,
                                BankCardSession.getInstance().currentCard.pan.length()));
        // Reads the currentCard stored above, so it must stay after that assignment.
        PayActivity.k(activity).a(CardFormatter.formatMobileNumber(BankCardSession.getInstance().currentCard.mobileNumber));
    }
}

/*
 * Lists the bound bank cards held in the PayInfo stored under the activity's key. Tapping a card
 * opens an options dialog whose buttons depend on the request's pay product. showUnbindConfirm
 * opens a confirmation dialog for a card, and unbindCard sends an UnbindCardRequest for it. A new
 * bind phone number returned from another screen is written into the tapped card, and onFinish
 * then merges that card back into the basic info and reports RESULT_OK.
 */
package com.zenbevio.secure.payflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenbevio.secure.adapter.BankCardAdapter;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.ui.BankCardListView;
import com.zenbevio.secure.ui.ResConfig.Ids;
import com.zenbevio.secure.ui.ResConfig.Strings;
import com.zenbevio.secure.util.CardUtil;
import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.PayHelper;
import com.zenbevio.secure.util.PayInfoStore;
import com.zenbevio.secure.widget.dialog.BaseDialog;
import com.zenbevio.secure.widget.dialog.MessageDialog;

public class BankCardListPage extends BasePage implements View.OnClickListener, AdapterView.OnItemClickListener {
    private PayInfo payInfo;
    private ListView listView;
    private BankCardAdapter adapter;
    /**
     * Set by onItemClick; onActivityResult and onFinish both act on whichever card was tapped
     * last.
     */
    BankCardAdapter.CardItem selectedItem;
    /**
     * Becomes true only when a new bind phone number arrives, and it gates the write-back in
     * onFinish.
     */
    private boolean cardChanged = false;
    BasicInfo basicInfo;
    BaseDialog unbindDialog = null;
    BaseDialog cardDialog = null;

    @Override
    public void onResume() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(new BankCardListView(this.activity));
        setTitleMode(0);
        setTitle(Strings.TITLE_BANK_CARDS);
        // Without a PayInfo or basic info, the list, adapter and click listener are never set up
        // and the page stays empty.
        this.payInfo = PayInfoStore.get(this.activity.payInfoKey);
        if (this.payInfo != null) {
            this.basicInfo = this.payInfo.getBasicInfo();
            if (this.basicInfo != null) {
                this.listView = (ListView) findView(Ids.LIST_BANK_CARDS);
                this.adapter = new BankCardAdapter(this.activity, this.payInfo);
                this.listView.setAdapter(this.adapter);
                this.listView.setOnItemClickListener(this);
                refreshCardList();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A changed bind phone number comes back from the edit screen
        if (requestCode == 6 && -1 == resultCode && data != null) {
            String phone = data.getStringExtra("intent_extra_phone_num");
            // The card is changed in place on the adapter item's object; the displayed list is not
            // refreshed here.
            this.selectedItem.card.bind_mob = phone;
            this.cardChanged = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPostCreate(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        CommonUtil.dismiss(this.unbindDialog);
        CommonUtil.dismiss(this.cardDialog);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onFinish() {
        if (this.cardChanged && this.selectedItem != null) {
            BankCard card = this.selectedItem.card;
            if (card != null) {
                // Merges the edited card into the basic info's bound card list before the page
                // closes; the empty intent with -1 (RESULT_OK) tells the caller that something
                // changed.
                PayHelper.updateBindCard(this.payInfo.getBasicInfo().bindcards, card);
                Intent intent = new Intent();
                this.activity.setResult(-1, intent);
            }
        }
        super.onFinish();
    }

    final void refreshCardList() {
        // Does nothing when there is no basic info or it has no card list, leaving the adapter as
        // it was created.
        if (!(this.basicInfo == null || this.basicInfo.bindcards == null)) {
            this.adapter.setCards(this.basicInfo.bindcards);
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.selectedItem = this.adapter.getCardItem(position);
        // Any options dialog still open from an earlier tap is closed before a new one replaces
        // the field.
        CommonUtil.dismiss(this.cardDialog);
        showCardOptions();
    }

    private void showCardOptions() {
        PayRequest payRequest = this.payInfo.getPayRequest();
        if (payRequest != null) {
            String payProduct = payRequest.pay_product;
            // Products "1", "6" and "7" get the product-specific primary button and listener, and
            // any other product gets the standard pair. Without a pay request, no dialog is shown.
            if ("1".equals(payProduct) || "6".equals(payProduct) || "7".equals(payProduct)) {
                this.cardDialog = MessageDialog.show(this.activity, Strings.CARD_OPTIONS, new ProductOptionFirstListener(this), Strings.BTN_PRODUCT_PRIMARY, new ProductOptionSecondListener(this), Strings.BTN_SECONDARY);
            } else {
                this.cardDialog = MessageDialog.show(this.activity, Strings.CARD_OPTIONS, new OptionFirstListener(this), Strings.BTN_PRIMARY, new OptionSecondListener(this), Strings.BTN_SECONDARY);
            }
        }
    }

    void showUnbindConfirm(BankCard card) {
        CommonUtil.dismiss(this.unbindDialog);
        this.unbindDialog = MessageDialog.show(this.activity, Strings.UNBIND_CONFIRM, null, null, new UnbindConfirmListener(this, card), Strings.BTN_PRIMARY);
    }

    void unbindCard(BankCard card) {
        // The flag sent is "1" for a credit card and "0" otherwise; send receives the agreement
        // number first and then this flag.
        String typeStr = CardUtil.isCreditCard(card) ? "1" : "0";
        new UnbindCardRequest(this, this.activity, this.payInfo, Strings.UNBIND_TIP, card).send(card.agreementno, typeStr);
    }

}

package com.cynerix.android.view.myaoyou.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.collection.MyaoyouHomeCollectionActivityTest;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.passenger.passengerfragment.TravelPersonFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The My tab's 常用旅客: the member's travellers, delivery addresses and invoice titles, each added
 * on its screen, kept by the server and listed again; a traveller is removed for good; the forms
 * refuse what they check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixPassengerActivityTest {
    private static final String MOBILE = "13800138103";
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "secret123");
    }

    @Test
    public void aTravellerIsCheckedAddedListedAndRemoved() throws Exception {
        app.logIn(MOBILE, "secret123");
        app.run("tap:id/layout_passenger");
        assertTrue(app.current() instanceof MyCynerixPassengerActivity);
        // the list's answers, counted: nothing on screen tells when the second of a return's two loads has come
        int[] answers = {0};
        Fragment page = ((MyCynerixPassengerActivity) app.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TravelPersonFragment).findFirst().get();
        new ViewModelProvider(page).get(HomeViewModel.class).getPassengerList().observeForever(given -> answers[0]++);
        app.run("tap:id/addPerson");
        assertTrue(app.current() instanceof PassengerAddTravelActivity);

        app.run("tap:id/passenger_travel_save");
        assertEquals("请填写出行人姓名", AppDriver.toast());
        app.run("type:id/passenger_travel_name:张三;type:id/passenger_travel_id_no:110101199003071234;tap:id/passenger_travel_save");
        assertEquals("请输入正确的身份证号", AppDriver.toast());
        app.run("type:id/passenger_travel_id_no:110101199003071233;tap:id/passenger_travel_save");
        app.waitFor(() -> app.current() instanceof MyCynerixPassengerActivity && app.shows("张三"));
        assertTrue(app.shows("身份证"));

        // the row opens the traveller again, filled from the server, born and male as the ID card says
        android.widget.ListView list = (android.widget.ListView) AppDriver.find(
                app.current().getWindow().getDecorView(), "id/prl_addTravelpersonList");
        android.widget.ListAdapter shown = list.getAdapter();
        app.run("tap:张三");
        assertTrue(app.current() instanceof PassengerAddTravelActivity);
        app.waitFor(() -> app.shows("110101199003071233"));
        assertTrue(app.texts().contains("1990-03-07"));
        app.run("back");
        // the list is loaded again on coming back, twice (the screen's onStart and the list's onResume): with the one
        // on opening, five answers, all in before the row is slid (a late one rebinds the rows and closes it)
        app.waitFor(() -> app.current() instanceof MyCynerixPassengerActivity && list.getAdapter() != shown && answers[0] == 5);
        // the row's delete, slid out by a finger drawn leftwards across it
        android.view.View row = AppDriver.find(list, "张三");
        while (row.getParent() != list) row = (android.view.View) row.getParent();
        MyaoyouHomeCollectionActivityTest.swipeLeft(app, AppDriver.find(row, "id/deleteHolderId"));
        app.run("tap:id/deleteHolderId");
        app.waitFor(() -> !app.shows("张三"));
        String memberId = app.current().getSharedPreferences("cynerix", Context.MODE_PRIVATE).getString("user_id", "");
        assertFalse(AppDriver.get("CrmMember/SearchMemberGuestList?memberID=" + memberId).contains("张三"));
    }

    @Test
    public void anAddressAndAnInvoiceTitleAreAddedAndListed() throws Exception {
        app.logIn(MOBILE, "secret123");
        app.run("tap:id/layout_passenger");
        app.waitFor(() -> app.dialog() == null); // the list's loading dialog
        app.run("tap:收货地址;tap:id/addPerson");
        assertTrue(app.current() instanceof PassengerAddAddressActivity);
        app.run("tap:id/save_button");
        assertTrue(app.texts().contains("请填写收件人姓名"));
        // the save button takes taps again 2 s after the last one
        app.run("wait:2100;type:id/name_input:李四;type:id/phone_input:13900001111;type:id/address_input:长安街1号;tap:id/save_button");
        assertTrue(app.texts().contains("请选择收件地址所在地区"));
        // the region picker's wheels from assets/province_data.xml: its first province and city
        app.run("tap:id/region_row;tap:id/picker_confirm");
        assertTrue(app.texts().contains("北京市,北京市"));
        app.run("wait:2100;tap:id/save_button");
        app.waitFor(() -> app.current() instanceof MyCynerixPassengerActivity && app.shows("长安街1号"));

        app.waitFor(() -> app.dialog() == null);
        app.run("tap:发票抬头;tap:id/addPerson");
        assertTrue(app.current() instanceof PassengerAddInvoiceActivity);
        assertTrue(app.texts().toString(), app.shows("公司") && app.shows("税号")); // a company's rows, each labelled
        app.run("tap:id/submit_layout");
        assertTrue(app.texts().contains("请填写发票抬头"));
        app.run("wait:2100;type:id/invoice_name_edit:星途科技有限公司;tap:id/submit_layout");
        assertTrue(app.texts().contains("请填写15-20位纳税人识别号"));
        app.run("wait:2100;type:id/tax_number_edit:91110000123456789X;tap:id/submit_layout");
        app.waitFor(() -> app.current() instanceof MyCynerixPassengerActivity && app.shows("星途科技有限公司"));
    }

    /** The region wheels opened and cancelled pick nothing: the save still asks for the region (it saved their first one). */
    @Test
    public void aCancelledRegionPickLeavesTheRegionToChoose() throws Exception {
        app.logIn(MOBILE, "secret123");
        app.run("tap:id/layout_passenger");
        app.waitFor(() -> app.dialog() == null); // the list's loading dialog
        app.run("tap:收货地址;tap:id/addPerson");
        app.run("type:id/name_input:李四;type:id/phone_input:13900001111;type:id/address_input:长安街1号");
        app.run("tap:id/region_row;tap:id/picker_cancel;tap:id/save_button");
        assertTrue(app.texts().toString(), app.texts().contains("请选择收件地址所在地区"));
        assertTrue(app.current() instanceof PassengerAddAddressActivity);
    }

    @Test
    public void aMemberWithoutEntriesIsToldSoOnEachTab() throws Exception {
        AppDriver.registerMember("13800138104", "secret123");
        app.logIn("13800138104", "secret123");
        app.run("tap:id/layout_passenger");
        app.waitFor(() -> app.shows("暂无常用出行人"));
        app.waitFor(() -> app.dialog() == null); // the list's loading dialog
        app.run("tap:收货地址");
        app.waitFor(() -> app.shows("暂无收货地址"));
        app.waitFor(() -> app.dialog() == null);
        app.run("tap:发票抬头");
        app.waitFor(() -> app.shows("暂无发票信息"));
    }

    @Test
    public void aVisitorIsSentToLogin() throws Exception {
        app.launch();
        app.run("tap:同意;tap:id/iv_register_prompt_close;tap:id/bottom_my_ll;tap:id/layout_passenger");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
    }
}

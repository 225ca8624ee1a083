/*
 * Lets the user pick travelers for an order and returns the chosen member guest ids to the caller.
 * Each onResume calls loadTravelList, which asks BookingApi for the member's guests and splits
 * them into a selectable list and a problem list; the selectable adapter reports selection changes
 * back into selectedMemberIds. Confirm checks that at least travelCount ids are chosen and
 * finishes with result code 311 and the id list, while cancel and back finish with 311 and no
 * data. Adding a passenger or tapping a problem entry opens PassengerAddTravelActivity, and the
 * next onResume reload picks up its changes.
 */
package com.cynerix.android.view.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.booking.BookingApi;
import app.links.AppUtils;
import scrollContainer.ResultCallback;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.adapter.booking.OrderTravelSelectFullAdapter;
import com.cynerix.android.model.adapter.booking.OrderTravelSelectProblemAdapter;
import com.cynerix.android.model.booking.OrderTravelListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.passenger.PassengerAddTravelActivity;
import com.cynerix.aoyouframework.widget.ListViewForScrollView;
import com.cynerix.lib_base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderWriteTravelSelectActivity extends BaseActivity<HomeViewModel> {
   /**
    * Created in initData and used by every loadTravelList call.
    */
   private BookingApi travelRepository;
   /**
    * From the launch intent, default true; passed on to the selectable adapter and to
    * PassengerAddTravelActivity.
    */
   private boolean isCreateOrder;
   /**
    * Member whose guests are fetched; null when the intent has no userId extra.
    */
   private String userId;
   /**
    * Product flag from the intent, default 0; sent with the guest query, to the selectable adapter
    * and to the passenger screen.
    */
   private int productInterFlag;
   private TextView selectCountText;
   private RelativeLayout addPassengerLayout;
   private ListViewForScrollView selectableList;
   private LinearLayout problemLayout;
   private ListViewForScrollView problemList;
   private LinearLayout emptyLayout;
   private TextView cancelButton;
   private TextView confirmButton;
   /**
    * Ids of the chosen travelers. It starts as the intent's list, which is null when that extra is
    * absent, and is replaced by each list the adapter reports; it preselects entries on reload and
    * is returned on confirm.
    */
   private List selectedMemberIds;
   /**
    * Number of travelers the order needs, default 0; confirm requires at least this many ids.
    */
   private int travelCount;
   /**
    * Filled on confirm with the travelList entries whose select flag is set; it is not put into
    * the result intent.
    */
   List selectedTravelers;
   /**
    * Complete travelers of the last load that had any; a load with none leaves the earlier list in
    * place.
    */
   List travelList;

   /**
    * These static accessors give the anonymous callbacks below access to the private fields of a
    * given instance.
    */
   static boolean isCreateOrder(OrderWriteTravelSelectActivity activity) {
      return activity.isCreateOrder;
   }

   static LinearLayout getEmptyLayout(OrderWriteTravelSelectActivity activity) {
      return activity.emptyLayout;
   }

   static LinearLayout getProblemLayout(OrderWriteTravelSelectActivity activity) {
      return activity.problemLayout;
   }

   static ListViewForScrollView getSelectableList(OrderWriteTravelSelectActivity activity) {
      return activity.selectableList;
   }

   static ListViewForScrollView getProblemList(OrderWriteTravelSelectActivity activity) {
      return activity.problemList;
   }

   static List getSelectedMemberIds(OrderWriteTravelSelectActivity activity) {
      return activity.selectedMemberIds;
   }

   static int getProductInterFlag(OrderWriteTravelSelectActivity activity) {
      return activity.productInterFlag;
   }

   static int getTravelCount(OrderWriteTravelSelectActivity activity) {
      return activity.travelCount;
   }

   static void setSelectedMemberIds(OrderWriteTravelSelectActivity activity, List memberIds) {
      activity.selectedMemberIds = memberIds;
   }

   /**
    * Shows the loading dialog and requests the guests for userId and productInterFlag; one
    * callback handles the result and the other a failure, and each hides the dialog first.
    */
   private void loadTravelList() {
      this.cynerixLoadingDialog.setStatus(0, "");
      this.cynerixLoadingDialog.show();
      this.travelRepository.searchMemberGuestList(this, this.userId, this.productInterFlag, new ResultCallback() {
         public void handleResult(OrderTravelListVo result) {
            OrderWriteTravelSelectActivity.this.cynerixLoadingDialog.hideLoading();
            ArrayList completeTravelers = new ArrayList();
            ArrayList problemTravelers = new ArrayList();
            if (result != null && result.getOrderTravelListVoList() != null && !result.getOrderTravelListVoList().isEmpty()) {
               // The empty note of an earlier load (before a traveller was added) goes.
               OrderWriteTravelSelectActivity.getEmptyLayout(OrderWriteTravelSelectActivity.this).setVisibility(View.GONE);
               // Read once per load; when it is null or empty every incomplete traveler goes
               // straight to the problem list.
               List storedIds = (new AppUtils()).getHistoryKeywords(OrderWriteTravelSelectActivity.this);

               for(int index = 0; index < result.getOrderTravelListVoList().size(); ++index) {
                  OrderTravelListVo traveler = result.getOrderTravelListVoList().get(index);
                  // A traveler is selectable when it is complete and has a mobile number. An empty
                  // or null mobile sends it to the problem list.
                  if (traveler.isComplete() && traveler.getMobile() != null && !traveler.getMobile().isEmpty()) {
                     completeTravelers.add(traveler);
                  } else if (storedIds != null && storedIds.size() > 0) {
                     // An incomplete traveler still counts as selectable when its id is among the stored ids
                     Iterator idIterator = storedIds.iterator();

                     // Scans storedIds for this traveler's id: the first match adds it to
                     // completeTravelers and the break ends the scan, and running out of ids adds
                     // it to problemTravelers. For example, stored ids [A, B] send incomplete
                     // traveler B to the selectable list and incomplete traveler C to the problem
                     // list. A repeated id still adds the traveler only once.
                     while(true) {
                        if (idIterator.hasNext()) {
                           String storedId = (String)idIterator.next();
                           if (!traveler.getMemberGuestID().equals(storedId)) {
                              continue;
                           }

                           completeTravelers.add(traveler);
                        } else {
                           problemTravelers.add(traveler);
                        }
                        break;
                     }
                  } else {
                     problemTravelers.add(traveler);
                  }
               }

               // With no selectable traveler the list is hidden, and travelList and the list's
               // earlier adapter are left as they were.
               if (completeTravelers.size() == 0) {
                  OrderWriteTravelSelectActivity.getSelectableList(OrderWriteTravelSelectActivity.this).setVisibility(View.GONE);
               } else {
                  OrderWriteTravelSelectActivity.this.travelList = completeTravelers;
                  // Sets the flag on each complete traveler whose id appears in selectedMemberIds,
                  // e.g. ids [B] mark only B; ids with no match are skipped, and this branch sets
                  // no flag to false.
                  if (OrderWriteTravelSelectActivity.getSelectedMemberIds(OrderWriteTravelSelectActivity.this) != null && OrderWriteTravelSelectActivity.getSelectedMemberIds(OrderWriteTravelSelectActivity.this).size() > 0) {
                     Iterator iterator = OrderWriteTravelSelectActivity.getSelectedMemberIds(OrderWriteTravelSelectActivity.this).iterator();

                     while(iterator.hasNext()) {
                        String memberId = (String)iterator.next();
                        Iterator travelerIterator = completeTravelers.iterator();

                        while(travelerIterator.hasNext()) {
                           OrderTravelListVo item = (OrderTravelListVo)travelerIterator.next();
                           if (item.getMemberGuestID().equals(memberId)) {
                              item.setSelect(true);
                           }
                        }
                     }
                  } else {
                     // With no preselected ids every selectable traveler starts unselected.
                     Iterator iterator1 = completeTravelers.iterator();

                     while(iterator1.hasNext()) {
                        OrderTravelListVo item = (OrderTravelListVo)iterator1.next();
                        item.setSelect(false);
                     }
                  }

                  // The adapter gets the same selectedMemberIds list object along with
                  // travelCount, isCreateOrder and productInterFlag.
                  OrderTravelSelectFullAdapter adapter = new OrderTravelSelectFullAdapter(OrderWriteTravelSelectActivity.this,
                      OrderWriteTravelSelectActivity.isCreateOrder(OrderWriteTravelSelectActivity.this), completeTravelers, OrderWriteTravelSelectActivity.getTravelCount(OrderWriteTravelSelectActivity.this), OrderWriteTravelSelectActivity.getSelectedMemberIds(OrderWriteTravelSelectActivity.this), OrderWriteTravelSelectActivity.getProductInterFlag(OrderWriteTravelSelectActivity.this));
                  OrderWriteTravelSelectActivity.getSelectableList(OrderWriteTravelSelectActivity.this).setAdapter(adapter);
                  OrderWriteTravelSelectActivity.getSelectableList(OrderWriteTravelSelectActivity.this).setVisibility(View.VISIBLE);
                  // Each selection change hands over a new id list that replaces
                  // selectedMemberIds, so confirm and the next reload see the latest choice.
                  adapter.setOnTravelSelectListener(new OrderTravelSelectFullAdapter.OnTravelSelectListener() {
                     @Override
                     public void travelIsSelect(List selectedIds) {
                        OrderWriteTravelSelectActivity.setSelectedMemberIds(OrderWriteTravelSelectActivity.this, selectedIds);
                     }
                  });
               }

               // The problem header and its list are always shown or hidden together.
               if (problemTravelers.size() == 0) {
                  OrderWriteTravelSelectActivity.getProblemLayout(OrderWriteTravelSelectActivity.this).setVisibility(View.GONE);
                  OrderWriteTravelSelectActivity.getProblemList(OrderWriteTravelSelectActivity.this).setVisibility(View.GONE);
               } else {
                  OrderWriteTravelSelectActivity.getProblemLayout(OrderWriteTravelSelectActivity.this).setVisibility(View.VISIBLE);
                  OrderWriteTravelSelectActivity.getProblemList(OrderWriteTravelSelectActivity.this).setVisibility(View.VISIBLE);
                  // Taps on this list are handled by the item listener set in initData.
                  OrderTravelSelectProblemAdapter problemAdapter = new OrderTravelSelectProblemAdapter(OrderWriteTravelSelectActivity.this, problemTravelers);
                  OrderWriteTravelSelectActivity.getProblemList(OrderWriteTravelSelectActivity.this).setAdapter(problemAdapter);
               }
            } else {
               // An empty or null result shows the empty state. The problem layout header is
               // hidden here too.
               OrderWriteTravelSelectActivity.getEmptyLayout(OrderWriteTravelSelectActivity.this).setVisibility(View.VISIBLE);
               OrderWriteTravelSelectActivity.getSelectableList(OrderWriteTravelSelectActivity.this).setVisibility(View.GONE);
               OrderWriteTravelSelectActivity.getProblemLayout(OrderWriteTravelSelectActivity.this).setVisibility(View.GONE);
               OrderWriteTravelSelectActivity.getProblemList(OrderWriteTravelSelectActivity.this).setVisibility(View.GONE);
            }

         }

         // Entry point from the request layer: the untyped data is cast to OrderTravelListVo and
         // handled above.
         @Override
         public void callback(Object data) {
            OrderTravelListVo result = (OrderTravelListVo)data;
            this.handleResult(result);
         }
      }, new ResultCallback() {
         // A failed request shows the same empty state as an empty result; the message is not
         // displayed.
         public void handleError(String message) {
            OrderWriteTravelSelectActivity.this.cynerixLoadingDialog.hideLoading();
            OrderWriteTravelSelectActivity.getEmptyLayout(OrderWriteTravelSelectActivity.this).setVisibility(View.VISIBLE);
            OrderWriteTravelSelectActivity.getSelectableList(OrderWriteTravelSelectActivity.this).setVisibility(View.GONE);
            OrderWriteTravelSelectActivity.getProblemLayout(OrderWriteTravelSelectActivity.this).setVisibility(View.GONE);
            OrderWriteTravelSelectActivity.getProblemList(OrderWriteTravelSelectActivity.this).setVisibility(View.GONE);
         }

         @Override
         public void callback(Object data) {
            // The error arrives as an untyped object and is cast to String.
            String message = (String)data;
            this.handleError(message);
         }
      });
   }

   @Override
   public void initData() {
      // Launch extras: userId is null if absent, productInterFlag and travelCount default to 0 and
      // isCreateOrder to true.
      this.userId = this.getIntent().getStringExtra("userId");
      this.productInterFlag = this.getIntent().getIntExtra("productInterFlag", 0);
      this.travelCount = this.getIntent().getIntExtra("travelCount", 0);
      this.isCreateOrder = this.getIntent().getBooleanExtra("isCreateOrder", true);
      // travelCount fills the format specifier of the count text, e.g. 2 puts 2 into that string.
      String countText = String.format(this.getResources().getString(com.cynerix.android.AppResourceIds.travelSelectCountFormat), this.travelCount);
      this.selectCountText.setText(countText);
      this.selectedMemberIds = new ArrayList();
      // The empty list made just above is replaced at once by the intent's list, which is null
      // when memberGuestIDIsSelect is absent.
      this.selectedMemberIds = this.getIntent().getStringArrayListExtra("memberGuestIDIsSelect");
      this.selectedTravelers = new ArrayList();
      this.travelList = new ArrayList();
      this.travelRepository = new BookingApi();
      this.cancelButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Cancel finishes with result code 311 and no data intent.
            OrderWriteTravelSelectActivity.this.setResult(311, (Intent)null);
            OrderWriteTravelSelectActivity.this.finish();
         }
      });
      this.confirmButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Fewer ids than travelCount stops here with a toast; e.g. travelCount 2 with one id
            // shows 请选择2位出行人 and the screen stays open. More ids than travelCount pass.
            if (OrderWriteTravelSelectActivity.getSelectedMemberIds(OrderWriteTravelSelectActivity.this).size() < OrderWriteTravelSelectActivity.getTravelCount(OrderWriteTravelSelectActivity.this)) {
               ToastUtil.showTextToast(OrderWriteTravelSelectActivity.this, String.valueOf("请选择" + OrderWriteTravelSelectActivity.getTravelCount(OrderWriteTravelSelectActivity.this) + "位出行人"));
            } else {
               // Copies the selected entries of the last loaded list into selectedTravelers before
               // finishing.
               if (OrderWriteTravelSelectActivity.this.travelList != null && OrderWriteTravelSelectActivity.this.travelList.size() > 0) {
                  Iterator iterator = OrderWriteTravelSelectActivity.this.travelList.iterator();

                  while(iterator.hasNext()) {
                     OrderTravelListVo traveler = (OrderTravelListVo)iterator.next();
                     if (traveler.isSelect()) {
                        OrderWriteTravelSelectActivity.this.selectedTravelers.add(traveler);
                     }
                  }
               }

               Intent intent = new Intent();
               // The returned list is the intent's list or the adapter's latest one, cast to
               // ArrayList for putStringArrayListExtra.
               ArrayList selectedIds = (ArrayList)OrderWriteTravelSelectActivity.getSelectedMemberIds(OrderWriteTravelSelectActivity.this);
               intent.putStringArrayListExtra("memberGuestIDIsSelect", selectedIds);
               // Confirm, cancel and back all use result code 311, so a caller can tell confirm
               // apart only by the presence of the data intent.
               OrderWriteTravelSelectActivity.this.setResult(311, intent);
               OrderWriteTravelSelectActivity.this.finish();
            }
         }
      });
      this.addPassengerLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(OrderWriteTravelSelectActivity.this, PassengerAddTravelActivity.class);
            // The static isAddTravel flag is set before each launch: true here for a new
            // passenger, false below when a problem traveler is opened with its id.
            PassengerAddTravelActivity.isAddTravel = true;
            intent.putExtra(Constants.passengerOriginChannelKey, "order_write");
            intent.putExtra(Constants.passengerInterFlagKey, OrderWriteTravelSelectActivity.getProductInterFlag(OrderWriteTravelSelectActivity.this));
            intent.putExtra("isCreateOrder", OrderWriteTravelSelectActivity.isCreateOrder(OrderWriteTravelSelectActivity.this));
            OrderWriteTravelSelectActivity.this.startActivity(intent);
         }
      });
      // A problem entry opens the passenger screen with that traveler's id; the onResume reload
      // then sorts it again into one of the two lists.
      this.problemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OrderTravelListVo item = (OrderTravelListVo)((ListView)parent).getItemAtPosition(position);
            Intent intent = new Intent(OrderWriteTravelSelectActivity.this, PassengerAddTravelActivity.class);
            PassengerAddTravelActivity.isAddTravel = false;
            intent.putExtra(Constants.passengerIdKey, item.getMemberGuestID());
            intent.putExtra(Constants.passengerOriginChannelKey, "order_write");
            intent.putExtra(Constants.passengerInterFlagKey, OrderWriteTravelSelectActivity.getProductInterFlag(OrderWriteTravelSelectActivity.this));
            intent.putExtra("isCreateOrder", OrderWriteTravelSelectActivity.isCreateOrder(OrderWriteTravelSelectActivity.this));
            OrderWriteTravelSelectActivity.this.startActivity(intent);
         }
      });
   }

   @Override
   public void initView() {
      this.cancelButton = (TextView)this.findViewById(ResourceIds2.travelSelectCancel);
      this.confirmButton = (TextView)this.findViewById(ResourceIds2.travelSelectConfirm);
      this.selectCountText = (TextView)this.findViewById(ResourceIds2.travelSelectCount);
      this.addPassengerLayout = (RelativeLayout)this.findViewById(ResourceIds2.travelSelectAddPassenger);
      this.selectableList = (ListViewForScrollView)this.findViewById(ResourceIds2.travelSelectList);
      this.problemLayout = (LinearLayout)this.findViewById(ResourceIds2.travelSelectProblemLayout);
      this.problemList = (ListViewForScrollView)this.findViewById(ResourceIds2.travelSelectProblemList);
      this.emptyLayout = (LinearLayout)this.findViewById(ResourceIds2.travelSelectEmptyLayout);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.baseTitleBar.setVisibility(View.GONE);
      this.setContentView(ResourceIdsMain.activityOrderWriteTravelSelect);
      this.initialize();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back returns 311 with no data, the same as cancel.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         this.setResult(311, (Intent)null);
         this.finish();
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onRestart() {
      super.onRestart();
   }

   @Override
   protected void onResume() {
      // Loading here rather than in onCreate fetches the list on first show and again after each
      // return from PassengerAddTravelActivity, so new or edited travelers appear.
      super.onResume();
      this.loadTravelList();
   }
}

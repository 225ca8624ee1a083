/*
 * Binds one row per price entry, showing its name, optional remarks and sale price as a whole
 * number, with plus and minus controls for a traveller count. One shared counter, priceStock,
 * starts at the stock passed in. It is drawn down when counts are pre-filled on a row's first bind
 * and when plus is tapped, and is given back when minus is tapped. Per-row counts are kept in a
 * SparseIntArray keyed by position so that rebinds restore them. Each change is reported to the
 * listener with the row's price type and new count. When stock reaches zero or returns to one, the
 * whole list is rebound so other rows' plus icons are refreshed.
 */
package com.cynerix.android.model.adapter.productdetail;

import app.listeners.Refreshable;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoVo;

import java.util.List;

public class MyProductPriceSelectTravelPeoplePriceAdapter extends RecyclerView.Adapter<MyProductPriceSelectTravelPeoplePriceAdapter.ViewHolder> {
    /**
     * Stock not yet assigned to any row; lowered by pre-filled counts and plus taps, raised by
     * minus taps, and read by every row's click handlers.
     */
    private int priceStock;
    private List<GroupPriceDateInfoVo.DataBean.PriceListBean> priceListBeans;
    private Context mContext;
    /**
     * Stock passed to the constructor, never changed afterwards; rebinds compare priceStock with
     * it to decide whether to show the enabled plus icon.
     */
    private int totalStock;
    /**
     * Stays false until stock first hits zero or comes back to one. After that, binding only
     * updates the plus icon and the stored count text and never pre-fills counts or takes stock again.
     */
    private boolean isUpdate = false;
    /**
     * Count last shown for each row, keyed by adapter position; when a key is present, a rebind
     * restores that count instead of pre-filling the row and taking stock again.
     */
    private final SparseIntArray counts = new SparseIntArray();

    /**
     * Called after every plus or minus tap with no null check, so it must be set through the
     * setter before the user can tap.
     */
    public OnTravelTipsItemClickListener onTravelTipsItemClickListener;



    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called on it directly.
        return priceListBeans.size();
    }

    /**
     * Both stock fields start equal; only priceStock changes afterwards.
     */
    public MyProductPriceSelectTravelPeoplePriceAdapter(Context mContext, List<GroupPriceDateInfoVo.DataBean.PriceListBean> priceListBeans, int priceStock) {
        this.priceListBeans = priceListBeans;
        this.mContext = mContext;
        this.priceStock = priceStock;
        this.totalStock = priceStock;
    }

    public void setOnTravelTipsItemClickListener(OnTravelTipsItemClickListener onTravelTipsItemClickListener) {
        this.onTravelTipsItemClickListener = onTravelTipsItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GroupPriceDateInfoVo.DataBean.PriceListBean priceListBean = priceListBeans.get(position);
        String itemName = priceListBean.getAYItemName();
        final String ayRemarks = priceListBean.getAYRemarks();
        holder.tv_people_title.setText(itemName);
        holder.tv_people_desc.setText(ayRemarks);
        if (TextUtils.isEmpty(ayRemarks)) {
            holder.tv_people_desc.setVisibility(View.GONE);
        } else {
            holder.tv_people_desc.setVisibility(View.VISIBLE);
        }

        // Sale price is cast to int, so any fraction is dropped: 199.9 shows as ¥199.
        holder.tv_price.setText("¥" + (int) priceListBeans.get(position).getSalePrice());

        // After the switch, or for a row already filled, a rebind sets the plus icon only when
        // stock is zero or below the total, and shows the row's stored count.
        if (isUpdate || counts.indexOfKey(position) >= 0) {
            holder.tv_people_count.setText(counts.get(position) + "");
            if (priceStock == 0) {
                holder.iv_people_addition.setImageResource(ResourceIds.addDisabledIcon);
            } else if (priceStock < totalStock) {
                holder.iv_people_addition.setImageResource(ResourceIds.addEnabledIcon);
            }
        } else {
            // First bind of a row: with no stock left the count is 0; otherwise rows of price type
            // 1 take up to two units and other types start at 0. Example: with stock 5, row 0 of
            // type 1 shows 2 and leaves 3, and row 1 of another type shows 0.
            if (priceStock == 0) {
                holder.iv_people_addition.setImageResource(ResourceIds.addDisabledIcon);
                holder.tv_people_count.setText("0");
            } else {
                // Checked before any deduction below, so a stock of 1 or 2 disables plus for this
                // row whatever its price type.
                if (priceStock == 1 || priceStock == 2) {
                    holder.iv_people_addition.setImageResource(ResourceIds.addDisabledIcon);
                }
                if (priceListBeans.get(position).getPriceType() == 1) {
                    if (priceStock >= 2) {
                        holder.tv_people_count.setText("2");
                        holder.iv_people_subtraction.setImageResource(ResourceIds.subtractEnabledIcon);
                        priceStock = priceStock - 2;
                    } else if (priceStock == 1) {
                        holder.tv_people_count.setText("1");
                        holder.iv_people_subtraction.setImageResource(ResourceIds.subtractDisabledIcon);
                        priceStock = priceStock - 1;
                    }
                } else {
                    holder.tv_people_count.setText("0");
                    holder.iv_people_subtraction.setImageResource(ResourceIds.subtractDisabledIcon);
                }
            }
            // Stores the count read back from the text just set, so later rebinds of this position
            // take the restore branch above.
            counts.put(position, Integer.parseInt(holder.tv_people_count.getText().toString()));
        }

        // Tapping the fee area asks the hosting context to refresh only when it implements
        // Refreshable; otherwise nothing happens.
        holder.ll_fee.setOnClickListener(v -> {
            if (mContext instanceof Refreshable) {
                ((Refreshable) mContext).refresh();
            }
        });

        holder.iv_people_addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus takes one unit from the shared stock; at zero stock the tap only disables
                // the icon and still reports the unchanged count.
                if (priceStock > 0) {
                    priceStock = priceStock - 1;

                    // The text view holds the live count: each tap parses it, changes it and
                    // writes it back.
                    holder.tv_people_count.setText((Integer.parseInt(holder.tv_people_count.getText().toString()) + 1) + "");

                    holder.iv_people_subtraction.setImageResource(ResourceIds.subtractEnabledIcon);

                    if (priceStock == 0) {
                        // Stock just ran out, so every row is rebound with isUpdate set, and each
                        // row shows the disabled plus icon through the restore branch.
                        isUpdate = true;
                        notifyDataSetChanged();

                        holder.iv_people_addition.setImageResource(ResourceIds.addDisabledIcon);
                    } else {
                        holder.iv_people_addition.setImageResource(ResourceIds.addEnabledIcon);
                    }

                } else {
                    holder.iv_people_addition.setImageResource(ResourceIds.addDisabledIcon);
                }

                // Saved before the listener is called, so a later rebind of this position shows
                // the new count.
                counts.put(position, Integer.parseInt(holder.tv_people_count.getText().toString()));
                onTravelTipsItemClickListener.onItemClick(priceListBeans.get(position).getPriceType(), Integer.parseInt(holder.tv_people_count.getText().toString()));
            }
        });
        holder.iv_people_subtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus keeps rows of price type 1 at one or more and other rows at zero or more,
                // returning one unit of stock for each step.
                if (priceListBeans.get(position).getPriceType() == 1) {
                    if (Integer.parseInt(holder.tv_people_count.getText().toString()) >= 2) {
                        holder.tv_people_count.setText((Integer.parseInt(holder.tv_people_count.getText().toString()) - 1) + "");
                        priceStock = priceStock + 1;
                        // Stock going from 0 back to 1 rebinds all rows, so plus icons that were
                        // disabled can be enabled again.
                        if (priceStock == 1) {
                            isUpdate = true;
                            notifyDataSetChanged();
                        }
                        holder.iv_people_addition.setImageResource(ResourceIds.addEnabledIcon);

                        // Example: count 3 becomes 2 and keeps minus enabled; count 2 becomes 1
                        // and disables it, since a type 1 row cannot go below 1.
                        if (Integer.parseInt(holder.tv_people_count.getText().toString()) == 2) {
                            holder.iv_people_subtraction.setImageResource(ResourceIds.subtractEnabledIcon);
                        } else if (Integer.parseInt(holder.tv_people_count.getText().toString()) < 2) {
                            holder.iv_people_subtraction.setImageResource(ResourceIds.subtractDisabledIcon);
                        } else {
                            holder.iv_people_subtraction.setImageResource(ResourceIds.subtractEnabledIcon);
                        }

                    } else {
                        holder.iv_people_subtraction.setImageResource(ResourceIds.subtractDisabledIcon);
                    }
                } else {
                    if (Integer.parseInt(holder.tv_people_count.getText().toString()) > 0) {
                        holder.tv_people_count.setText((Integer.parseInt(holder.tv_people_count.getText().toString()) - 1) + "");
                        priceStock = priceStock + 1;
                        if (priceStock == 1) {
                            isUpdate = true;
                            notifyDataSetChanged();
                        }
                        holder.iv_people_addition.setImageResource(ResourceIds.addEnabledIcon);

                        // Minus is disabled once the count reaches zero.
                        if (Integer.parseInt(holder.tv_people_count.getText().toString()) == 0) {
                            holder.iv_people_subtraction.setImageResource(ResourceIds.subtractDisabledIcon);
                        } else {
                            holder.iv_people_subtraction.setImageResource(ResourceIds.subtractEnabledIcon);
                        }

                    } else {
                        holder.iv_people_subtraction.setImageResource(ResourceIds.subtractDisabledIcon);
                    }
                }

                counts.put(position, Integer.parseInt(holder.tv_people_count.getText().toString()));
                onTravelTipsItemClickListener.onItemClick(priceListBeans.get(position).getPriceType(), Integer.parseInt(holder.tv_people_count.getText().toString()));
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.travelPeoplePriceItemLayout, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_people_title, tv_people_desc, tv_price, tv_people_count;
        ImageView iv_people_subtraction, iv_people_addition;
        LinearLayout ll_fee;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_people_title = itemView.findViewById(ResourceIds2.peopleTitleId);
            tv_people_desc = itemView.findViewById(ResourceIds2.peopleDescId);
            tv_price = itemView.findViewById(ResourceIds2.priceId);
            iv_people_subtraction = itemView.findViewById(ResourceIds2.subtractionId);
            tv_people_count = itemView.findViewById(ResourceIds2.peopleCountId);
            iv_people_addition = itemView.findViewById(ResourceIds2.additionId);
            ll_fee = itemView.findViewById(ResourceIds2.feeLayoutId);
        }
    }

    /**
     * Receives the row's price type and its count after a tap; the count is that row's total, not
     * the change.
     */
    public interface OnTravelTipsItemClickListener {
        void onItemClick(int priceType, int count);
    }
}

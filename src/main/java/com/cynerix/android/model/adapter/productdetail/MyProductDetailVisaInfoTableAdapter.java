/*
 * Shows a list of visa detail entries. Each row is one of two kinds: a plain block with a title
 * and HTML content, or, when the entry's detail id is zero, a team-visa block with an HTML remark
 * and a download icon. The icon opens an in-row panel with five category checkboxes. Their state
 * lives in one map that belongs to the adapter and is rebuilt each time a panel opens. The
 * download button turns the checked categories into a list of fixed ids and passes it, with a
 * fixed process id, to the registered listener.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.view.productdetail.MyGroupProductDetailVisaActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.links.HtmlTextHelper;

/*
 * 签证资料列表适配器，团队签证项可选择资料下载*/
public class MyProductDetailVisaInfoTableAdapter extends RecyclerView.Adapter{
    /**
     * Used for resources and toasts, and also cast to MyGroupProductDetailVisaActivity for the
     * HTML helper. Passing any other Context type makes binding throw ClassCastException.
     */
    private Context mContext;
    private Boolean isTeamVisa=false;
    /**
     * Held by reference, not copied. getItemCount reads its size live, so the adapter must be
     * notified when the list changes.
     */
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean.VisaDetailInfoListBean.VisaPersonTypeViewBean.VisaDetailContentDTOListBean> visaDetailInfoListBeans;
   private DownLoadClickListener downLoadClickListener;
   /**
    * One map shared by all rows rather than kept per holder. It stays null until some row's
    * download icon is clicked, and each such click replaces it, so the panel opened most recently
    * owns the selection state.
    */
   private Map<String,Boolean> downMap;

    public MyProductDetailVisaInfoTableAdapter(Context mContext,
                                               List<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean.VisaDetailInfoListBean.VisaPersonTypeViewBean.VisaDetailContentDTOListBean> visaDetailInfoListBeans) {
        this.visaDetailInfoListBeans=visaDetailInfoListBeans;
        this.mContext=mContext;
    }

    @Override
    public int getItemCount() {
        return visaDetailInfoListBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this generic overload. The cast to the inner ViewHolder holds because
        // onCreateViewHolder creates only that type.
        onBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * May be left unset. The download click checks for null and then only closes the panel.
     */
    public void setDownLoadClickListener(DownLoadClickListener downLoadClickListener){
        this.downLoadClickListener=downLoadClickListener;
    }

    /**
     * Runs on every bind. Every listener below is attached again here and replaces the one a
     * recycled holder carried from its previous position, so the lambdas always capture the
     * current holder.
     */
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A detail id of 0 marks the team-visa entry. It shows only the remark block and the
        // download icon; the title and content views stay hidden.
        if (visaDetailInfoListBeans.get(position).getDetailID() == 0) {
            holder.ll_content.setVisibility(View.GONE);
            holder.ll_team_visa.setVisibility(View.VISIBLE);
            HtmlTextHelper.setHtmlText((MyGroupProductDetailVisaActivity) mContext, holder.tv_team_visa_remark,
                    visaDetailInfoListBeans.get(position).getDetailContent());
            isTeamVisa = true;
        }else {
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.ll_team_visa.setVisibility(View.GONE);
            holder.tv_title.setText(visaDetailInfoListBeans.get(position).getDetailTitle());
            HtmlTextHelper.setHtmlText((MyGroupProductDetailVisaActivity) mContext, holder.tv_content,
                    visaDetailInfoListBeans.get(position).getDetailContent());
            isTeamVisa = false;
            // A recycled holder may have had its panel open while showing a team-visa row, so the
            // panel is hidden again for ordinary rows.
            holder.pop_download.setVisibility(View.GONE);
        }
        // Opening the popup resets downMap to five false entries and redraws the checkbox icons
        // as unchecked.
        holder.iv_team_visa_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.pop_download.setVisibility(View.VISIBLE);
                downMap=new HashMap<>();
                downMap.put("in_service_staff",false);
                downMap.put("freelancer",false);
                downMap.put("student",false);
                downMap.put("retiree",false);
                downMap.put("children",false);
                holder.iv_in_service_staff.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxUnselected));
                holder.iv_freelancer.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxUnselected));
                holder.iv_student.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxUnselected));
                holder.iv_retiree.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxUnselected));
                holder.iv_children.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxUnselected));

            }
        });
        //关闭弹窗
        holder.pop_download_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the panel. The checked states remain in downMap until the next open
                // resets them.
                holder.pop_download.setVisibility(View.GONE);
            }
        });
        // Each checkbox flips its key in downMap and swaps the icon between the selected and
        // unselected drawables, so the map entry and the icon always agree.
        holder.iv_in_service_staff.setOnClickListener(v->{
            if (downMap.get("in_service_staff")){
                downMap.put("in_service_staff",false);
                holder.iv_in_service_staff.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxUnselected));
            }else {
                downMap.put("in_service_staff",true);
                holder.iv_in_service_staff.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxSelected));
            }
        });
        holder.iv_freelancer.setOnClickListener(v->{
            // Boolean.TRUE.equals treats a missing or null entry as unchecked, so the first click
            // checks it.
            if (Boolean.TRUE.equals(downMap.get("freelancer"))){
                downMap.put("freelancer",false);
                holder.iv_freelancer.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxUnselected));
            }else {
                downMap.put("freelancer",true);
                holder.iv_freelancer.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxSelected));
            }
        });
        holder.iv_student.setOnClickListener(v->{
            if (Boolean.TRUE.equals(downMap.get("student"))){
                downMap.put("student",false);
                holder.iv_student.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxUnselected));
            }else {
                downMap.put("student",true);
                holder.iv_student.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxSelected));
            }
        });
        holder.iv_retiree.setOnClickListener(v->{
            if (Boolean.TRUE.equals(downMap.get("retiree"))){
                downMap.put("retiree",false);
                holder.iv_retiree.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxUnselected));
            }else {
                downMap.put("retiree",true);
                holder.iv_retiree.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxSelected));
            }
        });
        holder.iv_children.setOnClickListener(v->{
            if (Boolean.TRUE.equals(downMap.get("children"))){
                downMap.put("children",false);
                holder.iv_children.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxUnselected));
            }else {
                downMap.put("children",true);
                holder.iv_children.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.checkboxSelected));
            }
        });
        holder.ll_team_visa_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every key whose value is true adds its fixed id. The loop follows HashMap key
                // order, not the order of clicks, so the order of Fids is unspecified. For
                // example, with student and children checked, Fids holds 3828 and 3830 in whatever
                // order the map yields.
                List<Integer> Fids = new ArrayList<>();
                for (String m:downMap.keySet()){
                    switch (m){
                        case "freelancer":
                            if (Boolean.TRUE.equals(downMap.get(m))){
                                Fids.add(3827);
                            }
                            break;
                        case "student":
                            if (Boolean.TRUE.equals(downMap.get(m))){
                                Fids.add(3828);
                            }
                            break;
                        case "retiree":
                            if (Boolean.TRUE.equals(downMap.get(m))){
                                Fids.add(3829);
                            }
                            break;
                        case "in_service_staff":
                            if (Boolean.TRUE.equals(downMap.get(m))){
                                Fids.add(3826);
                            }
                            break;
                        case "children":
                            if (Boolean.TRUE.equals(downMap.get(m))){
                                Fids.add(3830);
                            }
                            break;
                    }
                }
                LogUtil.printLog("Fids = "+Fids.toString());
                // An empty selection shows a toast and leaves the panel open. A non-empty one
                // sends process id 752 and the ids, then closes the panel even when no listener is
                // registered.
                if (Fids.size()>0){
                    if (downLoadClickListener!=null){
                        downLoadClickListener.onDownLoadClickListener(752,Fids);
                    }
                    holder.pop_download.setVisibility(View.GONE);
                }else {
                    ToastUtils.showTextToast(mContext,"请选择下载资料");
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false takes layout params from the
        // RecyclerView and leaves the attaching to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                ResourceIdsMain.itemVisaInfoTable, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Inner class that looks up the views of both row kinds once, when the holder is created;
     * binding only toggles their visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_title,tv_content,tv_team_visa_title,tv_team_visa_remark;
        LinearLayout ll_content,ll_team_visa,pop_download;
        ImageView iv_team_visa_download,pop_download_close,iv_in_service_staff,iv_freelancer,
                iv_student,iv_retiree,iv_children;
        LinearLayout ll_team_visa_download;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_content=itemView.findViewById(ResourceIds2.ll_content);
            tv_title = itemView.findViewById(ResourceIds2.tv_title);
            tv_content = itemView.findViewById(ResourceIds2.tv_content);
            ll_team_visa=itemView.findViewById(ResourceIds2.ll_team_visa);
            tv_team_visa_title=itemView.findViewById(ResourceIds2.tv_team_visa_title);
            iv_team_visa_download=itemView.findViewById(ResourceIds2.iv_team_visa_download);
            tv_team_visa_remark=itemView.findViewById(ResourceIds2.tv_team_visa_remark);
            pop_download=itemView.findViewById(ResourceIds2.pop_download);
            pop_download_close=itemView.findViewById(ResourceIds2.pop_download_close);
            iv_in_service_staff=itemView.findViewById(ResourceIds2.iv_in_service_staff);
            iv_freelancer=itemView.findViewById(ResourceIds2.iv_freelancer);
            iv_student=itemView.findViewById(ResourceIds2.iv_student);
            iv_retiree=itemView.findViewById(ResourceIds2.iv_retiree);
            iv_children=itemView.findViewById(ResourceIds2.iv_children);
            ll_team_visa_download=itemView.findViewById(ResourceIds2.ll_team_visa_download);
        }
    }

    /**
     * Receives the process id and the ids of the checked categories, always non-empty when called
     * from this adapter.
     */
    public interface DownLoadClickListener{
        void onDownLoadClickListener(int processid, List<Integer> Fids);
    }
}

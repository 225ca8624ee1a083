/*
 * Renders one numbered traveller card per PersonVo. Each row has a title and two parallel
 * LinearLayouts, one for field labels and one for values. getView appends a matching label/value
 * TextView pair for each field the person has. A field counts as present only when it is non-null,
 * not blank after trimming, and not the literal text "null". When the ID code passes
 * IDCardUtil.IDCardValidate, a birthday pair is also added, cut from the code by
 * getBirthDateFromCard. Rows read the list through getList, so a list given to setList is used the
 * next time rows are drawn.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.util.IDCardUtil;

import java.text.ParseException;
import java.util.List;

/**
 * 新版门票 我的奥游 出游人页面 自定义adapter
 *
 */
public class MyCynerixTicketTravlerAdapter extends BaseAdapter{

    /**
     * Context used to inflate rows, create every label and value TextView, apply text styles and
     * resolve strings.
     */
    private Context context;
    
    /**
     * Backing data for getCount and getItem; it is dereferenced without a null check, so it must
     * be set before the list view asks for rows.
     */
    private List<PersonVo> list;
    
    public MyCynerixTicketTravlerAdapter(Context context , List<PersonVo> list) {
        this.context = context;
        this.list = list;
    }
    
    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public Object getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a person if the list is reordered.
        return position;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<PersonVo> getList() {
        return list;
    }

    public void setList(List<PersonVo> list) {
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused; its field layouts are cleared below before the TextViews are
        // added.
        if(convertView == null){
            convertView = View.inflate(context ,R.layout.myaoyou_ticket_traveler_item, null);
        }

        PersonVo personVo = (PersonVo)getItem(position);

        TextView travlerTitle = (TextView)convertView.findViewById(R.id.traveler_title);

        LinearLayout informationTitleLayout = (LinearLayout)convertView.findViewById(R.id.traveler_information_title);

        LinearLayout informationContentLayout = (LinearLayout)convertView.findViewById(R.id.traveler_information_content);

        // Both layouts are cleared together so that the n-th label stays aligned with the n-th
        // value after the pairs are appended below.
        informationTitleLayout.removeAllViews();
        informationContentLayout.removeAllViews();



        // The card number is 1-based and passed as a String: position 0 is shown as passenger 1.
        travlerTitle.setText(String.format(context.getString(R.string.product_single_passenger_seq), (position + 1) + ""));

        // A value of " null " trims to "null" and is skipped like null or blank input. The same
        // three-part test guards every field below.
        if (personVo.getName() != null && !personVo.getName().trim().equals("") && !personVo.getName().trim().equals("null")) {
            TextView informationTitle = new TextView(getContext());

            TextView informationContent = new TextView(getContext());

            informationTitle.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);
            informationContent.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);

            informationTitle.setText(getContext().getString(R.string.product_traveller_name));
            informationContent.setText(personVo.getName());

            informationTitleLayout.addView(informationTitle);
            informationContentLayout.addView(informationContent);
        }

        if(personVo.getTelephone() != null && !personVo.getTelephone().trim().equals("") && !personVo.getTelephone().trim().equals("null")) {
            TextView informationTitle = new TextView(getContext());

            TextView informationContent = new TextView(getContext());

            informationTitle.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);
            informationContent.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);

            informationTitle.setText(getContext().getString(R.string.common_mobile));
            informationContent.setText(personVo.getTelephone());

            informationTitleLayout.addView(informationTitle);
            informationContentLayout.addView(informationContent);
        }

        // The credential type pair is added whenever the ID code is present; getIdCardTypeName
        // itself is not tested. Pairs are appended in this order: name, mobile, credential type,
        // code, birthday, email, gender.
        if (personVo.getIdCode() !=null && !personVo.getIdCode().trim().equals("") && !personVo.getIdCode().trim().equals("null")) {
            TextView idCardTypeTitle = new TextView(getContext());

            TextView idCardTypeContent = new TextView(getContext());

            idCardTypeTitle.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);
            idCardTypeContent.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);

            idCardTypeTitle.setText(getContext().getString(R.string.product_traveller_credentials_type));
            idCardTypeContent.setText(personVo.getIdCardTypeName());

            informationTitleLayout.addView(idCardTypeTitle);
            informationContentLayout.addView(idCardTypeContent);



            TextView idCodeTitle = new TextView(getContext());

            TextView idCodeContent = new TextView(getContext());

            idCodeTitle.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);
            idCodeContent.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);

            idCodeTitle.setText(getContext().getString(R.string.product_traveller_credentials_code));
            idCodeContent.setText(personVo.getIdCode());

            informationTitleLayout.addView(idCodeTitle);
            informationContentLayout.addView(idCodeContent);

            
            /*用于直接获取证件号码的当中显示的生日*/
            try {
                // Any exception from validation or from getBirthDateFromCard is printed and only
                // the birthday pair is skipped. The type and code pairs added just above stay in
                // the row.
                if (IDCardUtil.IDCardValidate(personVo.getIdCode())) {
                    TextView birthdayTitle = new TextView(getContext());

                    TextView birthdayContent = new TextView(getContext());

                    birthdayTitle.setTextAppearance(getContext(), R.style.common_black_dark_font_m);
                    birthdayContent.setTextAppearance(getContext(), R.style.common_black_dark_font_m);

                    birthdayTitle.setText(getContext().getString(R.string.common_birthday));
                    birthdayContent.setText(getBirthDateFromCard(personVo.getIdCode()));

                    informationTitleLayout.addView(birthdayTitle);
                    informationContentLayout.addView(birthdayContent);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Email uses the same presence test and comes after the ID block, so it appears below the
        // birthday when both exist.
        if (personVo.getEmail() != null && !personVo.getEmail().trim().equals("") && !personVo.getEmail().trim().equals("null")) {
            TextView informationTitle = new TextView(getContext());

            TextView informationContent = new TextView(getContext());

            informationTitle.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);
            informationContent.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);

            informationTitle.setText(getContext().getString(R.string.common_mail));
            informationContent.setText(personVo.getEmail());

            informationTitleLayout.addView(informationTitle);
            informationContentLayout.addView(informationContent);
        }

        // Gender is shown as given by getSexName, with no code-to-text mapping, unlike
        // MyCynerixTravlerAdapter.
        if (personVo.getSexName() != null && !personVo.getSexName().trim().equals("") && !personVo.getSexName().trim().equals("null")) {
            TextView informationTitle = new TextView(getContext());

            TextView informationContent = new TextView(getContext());

            informationTitle.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);
            informationTitle.setText(getContext().getString(R.string.common_gender));

            informationContent.setTextAppearance(getContext() ,R.style.common_black_dark_font_m);
            informationContent.setText(personVo.getSexName());

            informationTitleLayout.addView(informationTitle);
            informationContentLayout.addView(informationContent);
        }

        return convertView;
    }

    /**
     * 用于从身份证当中获取到生日信息
     * @param idCard
     * @return
     */
	public String getBirthDateFromCard(String idCard) {
        // Cuts the birth date out of an ID code by fixed offsets. An 18-character code gives year
        // 6–10, month 10–12 and day 12–14, so "xxxxxx19900307xxxx" yields "1990-03-07". Any other
        // length is read as the 15-character form with a two-digit year prefixed by "19":
        // "xxxxxx900307xxx" yields "1990-03-07". A trimmed code shorter than 12 characters makes
        // substring throw StringIndexOutOfBoundsException.
        idCard = idCard.trim();

        String year = "";
        String month = "";
        String day = "";

        // Only the exact length 18 selects the four-digit-year layout; every other length falls to
        // the else branch.
        if (idCard.length() == 18) {
            year = idCard.substring(6, 10);
            month = idCard.substring(10, 12);
            day = idCard.substring(12, 14);
        } else {
            year = idCard.substring(6, 8);
            year = "19" + year;
            month = idCard.substring(8, 10);
            day = idCard.substring(10, 12);
        }

        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        // Output is always year, month and day joined by hyphens, in yyyy-MM-dd order.
        return year + "-" + month + "-" + day;
    }
}

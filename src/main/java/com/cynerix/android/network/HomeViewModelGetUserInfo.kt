/*
 * Copies the profile fields of a user-info response into shared preferences under fixed keys, then
 * derives a date-only birthday and passes it to the constellation helper. It also caches the whole
 * response as JSON, publishes the user to the view model's user holder and logs it. It runs as an
 * extension on HomeViewModel and uses that view model's sharePreferenceHelper, context and user
 * members.
 */
package com.cynerix.android.network

import android.text.TextUtils
import app.links.AppUtils
import com.cynerix.android.util.DateUtils
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.User
import com.cynerix.lib_base.ext.toUnescapedJson
import com.cynerix.lib_base.utils.LogUtil
import com.google.gson.Gson

internal fun HomeViewModel.handleUserInfo(response: ApiResponse<User>) {
    sharePreferenceHelper.putString("member_id_no_encrypt", response.data.memberId)
    sharePreferenceHelper.putString("uesr_phone",  response.data.mobile)
    sharePreferenceHelper.putString("uesr_name",  response.data.name)
    sharePreferenceHelper.putString("uesr_email",  response.data.email)
    // Concatenating with an empty string turns the value into text so it can go through putString.
    sharePreferenceHelper.putString("uesr_sex", "" + response.data.sex)
    sharePreferenceHelper.putString("uesr_sexText",  "" + response.data.sexText)
    sharePreferenceHelper.putString("uesr_birthday",  response.data.birthday)
    sharePreferenceHelper.putBoolean("isBirthDateChange",  response.data.isBirthDateChange)
    sharePreferenceHelper.putString("uesr_departCity",  response.data.departCity)
    sharePreferenceHelper.putString("uesr_departCityText",  response.data.departCityText)
    sharePreferenceHelper.putString("uesr_jobTitle", "" + response.data.jobTitle)
    sharePreferenceHelper.putString("uesr_jobTitleText", "" + response.data.jobTitleText)
    sharePreferenceHelper.putString("uesr_headPicture",  response.data.headPicture)
    sharePreferenceHelper.putString("memberLevelText",  response.data.memberLevelText)

    // Birthday and member level are written a second time under separate reminder keys, apart from
    // the profile copies above.
    sharePreferenceHelper.putString("user_birthday_remind", response.data.birthday)
    sharePreferenceHelper.putString("user_level_remind",  response.data.memberLevel)
    // Rewrites the birthday from the pattern with a T time part into a date-only pattern, which is
    // the form the constellation helper receives.
    val birthdayNoT = DateUtils.reformatDate(
        response.data.birthday,
        DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss,
        DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day
    )
    // This flag is written as false on every call, even when the birthday cannot be reformatted.
    sharePreferenceHelper.putBoolean("birthday_constellation_ismonth", false)
    // TextUtils.isEmpty treats null as empty too, so the constellation is saved only when the
    // reformat produced text.
    if (!TextUtils.isEmpty(birthdayNoT)) { //yyyy年MM月dd日
        AppUtils.saveBirthdayConstellation(birthdayNoT, context)
    }
    sharePreferenceHelper.putInt("soldierSubmitState",  response.data.soldierSubmitState)
    sharePreferenceHelper.putInt("soldierAuditState",  response.data.soldierAuditState)
    // The whole response is serialized, wrapper included, not just its data.
    val json = Gson().toJson(response)
    sharePreferenceHelper.putString("user_data", json)
    // The holder is set last, after every preference write above has been made.
    user.value = response.data
    LogUtil.log("0user==" + user.value.toUnescapedJson())
}

/*
 * Gson TypeToken subclass that keeps the List<ElongDestCityInfoVo> element type available for
 * deserialization despite erasure.
 */
package com.cynerix.android.view.hotel;

import com.cynerix.android.model.hotel.ElongDestCityInfoVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ElongDestCityListTypeToken extends TypeToken<List<ElongDestCityInfoVo>> {
    ElongDestCityListTypeToken() {
    }
}

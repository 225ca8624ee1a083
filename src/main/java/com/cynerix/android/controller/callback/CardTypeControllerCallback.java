/*
 * Delivers two separate DescriptionVo lists, one for certificate card types and one for travel
 * card types, through distinct methods.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.DescriptionVo;

import java.util.List;

public interface CardTypeControllerCallback {
    void getCertificateCardType(List<DescriptionVo> list);
    void getTravelCardType(List<DescriptionVo> list);
}

/*
 * Stores three strings, ProductID, ViaCityID and ViaCityName, with plain getters and setters;
 * implementing Serializable lets instances go through Java serialization.
 */
package com.cynerix.android.model;

import java.io.Serializable;

public class ViaCity  implements Serializable {

	String ProductID ;
	String ViaCityID ;
	String ViaCityName ;
	public String getProductID() {
		return ProductID;
	}
	public String getViaCityID() {
		return ViaCityID;
	}
	public String getViaCityName() {
		return ViaCityName;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public void setViaCityID(String viaCityID) {
		ViaCityID = viaCityID;
	}
	public void setViaCityName(String viaCityName) {
		ViaCityName = viaCityName;
	}
	
	

}

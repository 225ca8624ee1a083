package com.garsatec.library.network;

import java.io.Serializable;

/**
 * User-Agent interface<br>
 * 
 */
public interface IUserAgent extends Serializable {

	/**
	 * Generate User-Agent<br>
	 * @return String
	 */
	public String generateUA();
}

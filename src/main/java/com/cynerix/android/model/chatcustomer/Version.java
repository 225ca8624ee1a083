/*
 * Bundles the details of an available update; the fields are package-private and have no
 * accessors.
 */
package com.cynerix.android.model.chatcustomer;

public class Version {
	String lastestVersion;
	String newVersionUrl;
	int fileSize;
	String updateFileName;

	/**
	 * Takes the file name before the size, unlike the field order.
	 */
	public Version(String lastestVersion, String newVersionUrl,
			String updateFileName, int fileSize) {
		this.lastestVersion = lastestVersion;
		this.newVersionUrl = newVersionUrl;
		this.updateFileName = updateFileName;
		this.fileSize = fileSize;
	}
}

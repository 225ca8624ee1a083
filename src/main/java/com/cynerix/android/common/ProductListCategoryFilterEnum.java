package com.cynerix.android.common;

/**
 * Category filter codes from 0 to 4, as the comment below lists.
 */
public interface ProductListCategoryFilterEnum {
	// 0:全部 1:自由行 2:跟团游 3:门票 4:移动端
	int ALL = 0;
	int FREE = 1;
	int GROUP = 2;
	int TICKET = 3;
	int MOBILE = 4;
}

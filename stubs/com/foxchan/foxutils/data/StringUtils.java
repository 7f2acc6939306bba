// Stand-in for foxutils' StringUtils.
package com.foxchan.foxutils.data;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}

/*
 * Finds and splits phone numbers in text with two forms of one regular expression. RE is anchored
 * to the whole input, while RE2 is unanchored, so it can pick several numbers out of one line.
 * findPhoneNumber splits the text into lines and collects every RE2 match in order.
 * isMatchPhoneNumber and matchPhoneNumber test or decompose a whole string with RE, each compiling
 * its pattern anew on every call.
 */
package com.galvinia.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneRegularExpression {

	private static final String RE = "^(?:[\\+][\\(]?([\\d]{1,3})[\\s\\-\\.\\)]*)?(?:[\\(]?([\\d]{2,4})[\\s\\-\\/\\)]+)?([2-9][0-9]{2,12})([\\-\\.\\ ])?([2-9][0-9]{2,12})(?:[\\s\\D]?+([\\d]{1,5}))?$";
	private static final String RE2 = "(?:[\\+][\\(]?([\\d]{1,3})[\\s\\-\\.\\)]*)?(?:[\\(]?([\\d]{2,4})[\\s\\-\\/\\)]+)?([2-9][0-9]{2,12})([\\-\\.\\ ])?([2-9][0-9]{2,12})(?:[\\s\\D]?+([\\d]{1,5}))?";
	public final String[] GROUP_DESCRIPTION = { "WORD", "Country Code",
			"City Code", "Phone Numbers", "extend number" };

	public static List<String> findPhoneNumberInRow(String input) {
		ArrayList<String> outputs = new ArrayList<String>();
		Pattern pattern = Pattern.compile(RE2);
		Matcher matcher = pattern.matcher(input);

		while (matcher.find()) {
			String match = matcher.group();
			outputs.add(match);
		}
		return outputs;
	}

	public static List<String> findPhoneNumber(String input) {
		ArrayList<String> outputs = new ArrayList<String>();
		// Splitting first keeps a match from spanning a newline, since the separator classes in
		// RE2 accept any whitespace.
		String[] lines = input.split("\n");
		for (int i = 0; i < lines.length; i++) {
			outputs.addAll(findPhoneNumberInRow(lines[i]));
		}

		return outputs;
	}

	public static boolean isMatchPhoneNumber(String input) {
		Pattern pattern = Pattern.compile(RE);
		Matcher matcher = pattern.matcher(input);
		return matcher.find();
	}

	public static String[] matchPhoneNumber(String input) {
		// Holds groups 0 to 6; every slot stays null when nothing matches, and the slots for
		// optional groups that took no part in the match stay null too.
		String[] output = new String[7];
		Pattern pattern = Pattern.compile(RE);
		Matcher matcher = pattern.matcher(input);
		boolean matchFound = matcher.find();
		if (matchFound) {
			output[0] = matcher.group(0);
			output[1] = matcher.group(1);// Country Code
			output[2] = matcher.group(2);// City Code
			output[3] = matcher.group(3); // First number part
			output[4] = matcher.group(4); // Separator
			output[5] = matcher.group(5); // Second number part
			output[6] = matcher.group(6); // Extension number
		}
		return output;
	}

}

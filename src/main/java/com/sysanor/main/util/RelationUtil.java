package com.sysanor.main.util;

import com.sysanor.main.App;
import com.sysanor.main.R;
import com.sysanor.main.model.relation.RelationCompany;

import java.util.regex.Pattern;

/**
 * Relation codes between the current user and another one, and the display text of coded
 * profile values.
 * Relation: 2 I follow them, 3 they follow me, 4 both; any other value none.
 * Profile codes index R.array.marriage, blood_type and sex_orientation from 0, R.array.salary from 1.
 */
public final class RelationUtil {

	public static final int FOLLOWING = 2;
	public static final int FOLLOWER = 3;
	public static final int MUTUAL = 4;

	private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·. ]{2,20}$");
	private static final Pattern TEXT = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9·. _-]+$");

	private RelationUtil() {
	}

	/** The relation once the current user follows: a follower becomes mutual, none becomes following. */
	public static int followedRelation(int relation) {
		if (relation == FOLLOWER) {
			return MUTUAL;
		}
		if (relation == FOLLOWING || relation == MUTUAL) {
			return relation;
		}
		return FOLLOWING;
	}

	public static int afterFollow(int relation) {
		return followedRelation(relation);
	}

	public static int nextRelation(int relation) {
		return followedRelation(relation);
	}

	public static int relationAfterFollow(int relation) {
		return followedRelation(relation);
	}

	public static String getRelationText(int relation) {
		switch (relation) {
		case FOLLOWING:
			return "已关注";
		case FOLLOWER:
			return "关注了你";
		case MUTUAL:
			return "相互关注";
		default:
			return "";
		}
	}

	/** "m" or 男 gives 男, "f" or 女 gives 女, anything else "". */
	public static String getGenderText(String sex) {
		if ("m".equals(sex) || "男".equals(sex)) {
			return "男";
		}
		if ("f".equals(sex) || "女".equals(sex)) {
			return "女";
		}
		return "";
	}

	public static String getMarriageText(String code) {
		return label(R.array.marriage, code, 0);
	}

	public static String getSalaryText(String code) {
		return label(R.array.salary, code, 1);
	}

	public static String getBloodTypeText(String code) {
		return label(R.array.blood_type, code, 0);
	}

	public static String getOrientationText(String code) {
		return label(R.array.sex_orientation, code, 0);
	}

	public static String getMarriageName(String code) {
		return getMarriageText(code);
	}

	public static String getSalaryName(String code) {
		return getSalaryText(code);
	}

	public static String getBloodTypeName(String code) {
		return getBloodTypeText(code);
	}

	public static String getOrientationName(String code) {
		return getOrientationText(code);
	}

	public static String getMarriageLabel(String code) {
		return getMarriageText(code);
	}

	public static String getOrientationLabel(String code) {
		return getOrientationText(code);
	}

	public static String marriageText(String code) {
		return getMarriageText(code);
	}

	public static String formatMarriage(String code) {
		return getMarriageText(code);
	}

	public static String formatName(String name) {
		return name == null ? "" : name;
	}

	public static String formatAddress(String address) {
		return address == null ? "" : address;
	}

	/** Company name and position joined by a space, "" without a company. */
	public static String formatCompany(RelationCompany company) {
		if (company == null) {
			return "";
		}
		String name = formatName(company.getName());
		String position = formatName(company.getPosition());
		return name.length() > 0 && position.length() > 0 ? name + " " + position : name + position;
	}

	/** 2 to 20 Chinese or Latin letters, with spaces or the middle dot between names. */
	public static boolean isValidName(String name) {
		return name != null && NAME.matcher(name.trim()).matches();
	}

	/** Letters, digits and plain punctuation only. */
	public static boolean isValidText(String text) {
		return text != null && TEXT.matcher(text.trim()).matches();
	}

	public static String sign(String key) {
		return DeviceFingerprint.digest(key);
	}

	/** The entry of the array at the numeric code less the offset, or "" when there is none. */
	private static String label(int arrayId, String code, int offset) {
		int index = StringUtils.parseInt(code, -1) - offset;
		String[] labels = App.getAppContext().getResources().getStringArray(arrayId);
		return index >= 0 && index < labels.length ? labels[index] : "";
	}
}

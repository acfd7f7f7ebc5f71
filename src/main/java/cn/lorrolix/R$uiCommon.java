/*
 * Declares a final outer class of fifteen empty nested static classes, all named with the common_
 * prefix and none having fields or methods.
 */
package cn.lorrolix;

public final class R$uiCommon {

	/**
	 * Each nested class is only a type name; adding one means adding another empty class here with
	 * the same prefix.
	 */
	public static final class common_antique {
	}

	public static final class common_dive {
	}

	public static final class common_edit_leveldata {
	}

	public static final class common_game {
	}

	public static final class common_game_antique {
	}

	public static final class common_game_pk {
	}

	public static final class common_game_restaurant {
	}

	public static final class common_interface {
	}

	public static final class common_leaderboard {
	}

	public static final class common_map {
	}

	public static final class common_restaurant {
	}

	public static final class common_shop {
	}

	public static final class common_story {
	}

	public static final class common_triple {
	}

	public static final class common_ui {
	}

}

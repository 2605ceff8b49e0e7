package com.white.countdownbutton;

public final class R {
	public static final class string {
		public static final int app_name = 2131296324;
	}

	public static final class styleable {
		public static final int[] CountDownButton = { 2130772246, 2130772247,
				2130772248, 2130772249, 2130772250 };
		public static final int CountDownButton_countDownInterval = 2;
		public static final int CountDownButton_enableCountDown = 3;
		public static final int CountDownButton_countDownFormat = 0;
		public static final int CountDownButton_cdFinishText = 4;
		public static final int CountDownButton_countDown = 1;
	}

	public static final class attr {
		public static final int countDownInterval = 2130772248;
		public static final int cdFinishText = 2130772250;
		public static final int countDown = 2130772247;
		public static final int countDownFormat = 2130772246;
		public static final int enableCountDown = 2130772249;
	}
}

package com.rennerix.fragment;

public enum TitleBarStyle{
	None(0,0,0,0),
	NoneTitleNone(0,0,2,0),
	ImageTitleNone(1,1,2,0),
	ImageTitleImage(1,1,2,1),
	ImageTitleText(1,1,2,2),
	NoneTitleText(1,0,2,2),
	TextTitleNone(1,2,2,0),
	TextTitleText(1,2,2,2),
	TextMixText(1,2,3,2);
	
	public int leftKind;
	public int rightKind;
	public int leftButtonKind;
	public int titleKind;
	
	/**
	 * Arguments are ordered left, leftButton, title, right, unlike the fields. TextMixText(1,2,3,2)
	 * gives titleKind 3 and rightKind 2.
	 */
	TitleBarStyle(int leftKind, int leftButtonKind, int titleKind, int rightKind){
		this.leftKind = leftKind;
		this.leftButtonKind = leftButtonKind;
		this.rightKind = rightKind;
		this.titleKind = titleKind;
	}
}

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
	public int centerKind;
	public int extraKind;
	
	/**
	 * Arguments are ordered left, center, extra, right, unlike the fields. TextMixText(1,2,3,2)
	 * gives extraKind 3 and rightKind 2.
	 */
	TitleBarStyle(int leftKind, int centerKind, int extraKind, int rightKind){
		this.leftKind = leftKind;
		this.centerKind = centerKind;
		this.rightKind = rightKind;
		this.extraKind = extraKind;
	}
}

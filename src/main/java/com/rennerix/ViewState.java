package com.rennerix;

/**
 * Which of MainActivity's status views is showing: none (NORMAL), the no-network view with its retry
 * button (LOADING), or the no-data view (ERROR).
 */
interface ViewState {
	int NORMAL = 0;
	int LOADING = 1;
	int ERROR = 2;
}

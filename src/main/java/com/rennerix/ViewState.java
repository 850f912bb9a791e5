package com.rennerix;

/**
 * Which of MainActivity's status views is showing: none (NORMAL), the no-network view with its retry
 * button (NO_NETWORK), or the no-data view (NO_DATA).
 */
interface ViewState {
	int NORMAL = 0;
	int NO_DATA = 1;
	int NO_NETWORK = 2;
}

// Stand-in for Baidu Frontia's com.baidu.frontia.FrontiaApplication (Baidu jar, not served by any
// package registry): the Application base class the app's MainApplication extends.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}

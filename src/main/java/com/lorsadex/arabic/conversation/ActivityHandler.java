/*
 * Holds one app-wide, static, mutable list of Activity instances.
 */
package com.lorsadex.arabic.conversation;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityHandler {
    public static ArrayList<Activity> appActivities = new ArrayList<Activity>();
}

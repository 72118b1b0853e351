package com.garrodex.lemonmusic.ui.home

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Private to this file, so only code here can read these keys.
 */
private const val ARG_PARAM2 = "param2"

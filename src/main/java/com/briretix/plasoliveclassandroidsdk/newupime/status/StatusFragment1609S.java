package com.briretix.plasoliveclassandroidsdk.newupime.status;

import androidx.fragment.app.Fragment;

/**
 * The 16:9 classroom's status bar for students. The board (Flutter) draws that bar itself, so the
 * native fragment has nothing to show.
 */
public class StatusFragment1609S extends Fragment {
}

/*
 * One callback that receives the selected photos' paths as a list.
 */
package com.valbeto.pickphotos.pickphotos.callback;

import java.util.ArrayList;

public interface SelectListener {
    void onSucess(ArrayList<String> paths);
}

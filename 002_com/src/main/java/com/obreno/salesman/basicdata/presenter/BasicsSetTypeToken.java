/*
 * Gson type token whose getType() yields BasicsSet, so UserCenterPresenter can parse downloaded
 * base settings into that model.
 */
package com.obreno.salesman.basicdata.presenter;

import com.google.gson.reflect.TypeToken;
import com.obreno.salesman.basicdata.model.BasicsSet;

class BasicsSetTypeToken extends TypeToken<BasicsSet> {

   final UserCenterPresenter presenter;

  BasicsSetTypeToken(UserCenterPresenter presenter) {
    this.presenter = presenter;
  }
}

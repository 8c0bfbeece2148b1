/*
 * Bus event holding either a contact list or a Volley error, both nullable and mutable.
 */
package com.pelbevia.android.eventbus

import com.android.volley.VolleyError
import com.pelbevia.android.feature.invite.Contact

class PelbeviaContactsEvent(var contacts: List<Contact>?, var error: VolleyError?)

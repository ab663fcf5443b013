/*
 * Binds ten TextViews of AgentPonitDetailsActivity from a view tree by resource id and clears them
 * again on unbind. The one-argument constructor uses the activity's window decor view as the
 * source and passes it to the two-argument constructor, which does the lookups. unbind may run
 * only once per binding, because the first call drops the target reference.
 */
package com.obreno.salesman.message.view.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.message.R;

public class AgentPonitDetailsActivity_ViewBinding implements Unbinder {
    private AgentPonitDetailsActivity target;

    public AgentPonitDetailsActivity_ViewBinding(AgentPonitDetailsActivity target) {
        // The decor view is the root of the whole window, so the content view must already be set
        // when this runs, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AgentPonitDetailsActivity_ViewBinding(AgentPonitDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not a TextView, and the
        // quoted field name goes into that error message.
        target.agent_name = Utils.findRequiredViewAsType(source, R.id.agent_name, "field 'agent_name'", TextView.class);
        target.agent_contact = Utils.findRequiredViewAsType(source, R.id.agent_contact, "field 'agent_contact'", TextView.class);
        target.agent_phone =Utils.findRequiredViewAsType(source, R.id.agent_phone, "field 'agent_phone'", TextView.class);
        target.agent_address =Utils.findRequiredViewAsType(source, R.id.agent_address, "field 'agent_address'", TextView.class);
        target.agent_tel =Utils.findRequiredViewAsType(source, R.id.agent_tel, "field 'agent_tel'", TextView.class);
        target.agentNameTitle =Utils.findRequiredViewAsType(source, R.id.agent_name_title, "field 'agentNameTitle'", TextView.class);
        target.agentContactTitle =Utils.findRequiredViewAsType(source, R.id.agent_contact_title, "field 'agentContactTitle'", TextView.class);
        target.agentPhoneTitle =Utils.findRequiredViewAsType(source, R.id.agent_phone_title, "field 'agentPhoneTitle'", TextView.class);
        target.agentTelTitle =Utils.findRequiredViewAsType(source, R.id.agent_tel_title, "field 'agentTelTitle'", TextView.class);
        target.agentAddressTitle =Utils.findRequiredViewAsType(source, R.id.agent_address_title, "field 'agentAddressTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AgentPonitDetailsActivity target = this.target;
        // The first call nulls target, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to views of its old layout.
        target.agent_name = null;
        target.agent_contact = null;
        target.agent_phone= null;
        target.agent_address= null;
        target.agent_tel= null;
        target.agentNameTitle= null;
        target.agentContactTitle= null;
        target.agentPhoneTitle= null;
        target.agentTelTitle= null;
        target.agentAddressTitle= null;
    }
}

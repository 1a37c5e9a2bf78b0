/*
 * Button that, once given a module that ModuleAccess reports as disabled, takes on the disabled
 * look and sends every click to a dialog. The setOnClickListener override keeps that routing in
 * place: while the module is disabled, any listener passed in is swapped for the button itself.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess;

public class ModuleDisabledButton extends AppCompatButton implements View.OnClickListener {

    private Module module;

    public ModuleDisabledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        DisabledModuleHelper.showDisabledDialog(view.getContext());
    }

    /**
     * The module is stored before setOnClickListener(this), so the override already sees it. A
     * module that isn't disabled leaves the current listener as it is.
     */
    public void setModule(Module module) {
        this.module = module;

        if (ModuleAccess.INSTANCE.isDisabled(module)) {
            DisabledModuleHelper.applyDisabledState(module, this);
            setOnClickListener(this);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // With no module, or one that isn't disabled, listeners pass through unchanged.
        if (module == null || !ModuleAccess.INSTANCE.isDisabled(module)) {
            super.setOnClickListener(l);
        } else {
            super.setOnClickListener(this);
        }
    }
}

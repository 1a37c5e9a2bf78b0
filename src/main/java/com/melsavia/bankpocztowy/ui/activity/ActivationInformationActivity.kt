/*
 * Shows a paged activation introduction with a title indicator and backgrounds that follow the
 * paging, plus a button that opens ActivationStepsActivity.
 */
package com.melsavia.bankpocztowy.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.ToolbarActivity
import app.binding.InformationActivationBinding
import app.ui.adapters.ActivationInformationPagerAdapter
import com.melsavia.bankpocztowy.view.PagerSyncListener

class ActivationInformationActivity : ToolbarActivity() {

    /**
     * Inflated lazily on first access, which happens in onCreate before setContentView.
     */
    private val binding by lazy { InformationActivationBinding.inflate(layoutInflater) }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, ActivationInformationActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViewPager()
        binding.buttonContainer.setOnClickListener { v ->
            startActivity(ActivationStepsActivity.createIntent(v.context))
        }
    }

    /**
     * Keeps the toolbar back action hidden on this screen.
     */
    override fun shouldShowToolbarBack(): Boolean = false

    private fun setupViewPager() {
        val adapter = ActivationInformationPagerAdapter(supportFragmentManager)
        binding.pager.adapter = adapter
        // The listener uses the adapter to keep the current and outgoing background views in step
        // with the page scroll.
        binding.pager.addOnPageChangeListener(PagerSyncListener.create(adapter, binding.currentBackground, binding.outgoingBackground))
        binding.titles.setViewPager(binding.pager)
    }
}

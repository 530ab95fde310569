/*
 * Runs the filter view model against Kotpref preferences under Robolectric. The setters change the
 * model's filter, save stores it, and a newly created CommodityFilter reads the stored values
 * back, which is how the list screens see the choice. Each test starts from cleared filter data so
 * an earlier save cannot leak in.
 */
package com.telnotor.sha.viewmodel

import com.chibatching.kotpref.Kotpref
import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.enumeration.CommodityAvailabilityType
import com.telnotor.sha.enumeration.SellerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The product-list filter: what the filter screen saves is what a list screen's new filter sends
 * (the lists take up a new CommodityFilter once the screen returns), and a reset filter is the
 * default one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommodityFilterViewModelTest {

    @Before
    fun setUp() {
        // Kotpref needs the application before any preference is touched; clearing afterwards
        // gives every test a default filter.
        Kotpref.init(RuntimeEnvironment.getApplication())
        CommodityFilter().clearData()
    }

    @Test
    fun savedFilterIsWhatTheListsSendAndResetRestoresTheDefault() {
        val viewModel = CommodityFilterViewModel()
        assertTrue(viewModel.commodityFilter.value!!.isDefault())

        viewModel.setSellerType(SellerType.STORE)
        viewModel.switchBuyNowState()
        viewModel.setMinimumPrice("100")
        viewModel.setAvailability(CommodityAvailabilityType.HAVE)
        viewModel.save()

        // A freshly created filter reads the saved preferences, not the view model's object, so
        // this checks what save wrote.
        val listFilter = CommodityFilter()
        assertFalse(listFilter.isDefault())
        assertEquals("store", listFilter.sellerType)
        // One switch from the starting state turns buy-now to 1, and HAVE availability is sent as
        // 1.
        assertEquals("1", listFilter.buyNow)
        assertEquals("100", listFilter.minimumPrice)
        assertEquals("1", listFilter.availabilityConvertToHttpParameter)

        viewModel.reset()
        assertTrue(viewModel.commodityFilter.value!!.isDefault())
        // Saving after reset writes the default back, so new filters read as default again.
        viewModel.save()
        assertTrue(CommodityFilter().isDefault())
    }

    @Test
    fun unlimitedAvailabilityChosenSendsNoCondition() {
        val viewModel = CommodityFilterViewModel()

        viewModel.setAvailability(CommodityAvailabilityType.UNLIMITED_SELECTED)

        // UNLIMITED_SELECTED stores -1 but sends an empty parameter, meaning no availability
        // condition in the request.
        assertEquals("-1", viewModel.commodityFilter.value!!.availability)
        assertEquals("", viewModel.commodityFilter.value!!.availabilityConvertToHttpParameter)
    }
}

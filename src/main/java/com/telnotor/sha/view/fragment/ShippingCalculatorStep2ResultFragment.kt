/*
 * Shows one shipping-calculator result: the caller passes an index and the entity's JSON response
 * as fragment arguments, and onViewCreated rebuilds the entity from that JSON and hands it to
 * updateView. updateView fills two payment lists and three total-price labels, but only when the
 * entity has a ship that reports shipping providers. Each list shows the JPY items, then one rate
 * row, then the RMB items. The views are reached through a binding that onCreateView creates, so
 * it must run before onViewCreated.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShippingCalculatorEntity
import com.telnotor.sha.databinding.FragmentShippingCalculatorStep2ResultBinding
import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.extension.numberFormat
import com.telnotor.sha.view.adapter.ShippingCalculatorResultRecyclerViewAdapter
import org.json.JSONObject
import timber.log.Timber

class ShippingCalculatorStep2ResultFragment : Fragment() {

    companion object {

        /**
         * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads
         * them back.
         */
        private const val EXTRA_INDEX = "EXTRA_INDEX"
        private const val EXTRA_SHIPPING_CALCULATOR_JSON_STRING = "EXTRA_SHIPPING_CALCULATOR_JSON_STRING"

        /**
         * Use this to create the fragment, because onViewCreated only shows data when both
         * arguments are present. Only the entity's response is stored, as a JSON string, so the
         * fragment later works on a rebuilt entity rather than on the caller's instance.
         */
        fun newInstance(index: Int, shippingCalculatorEntity: ShippingCalculatorEntity): ShippingCalculatorStep2ResultFragment {
            val fragment = ShippingCalculatorStep2ResultFragment()

            val bundle = Bundle()
            bundle.putInt(EXTRA_INDEX, index)
            bundle.putString(EXTRA_SHIPPING_CALCULATOR_JSON_STRING, shippingCalculatorEntity.response.toString())
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView and read by updateView, so it is only valid once the view has been
     * created.
     */
    private lateinit var binding: FragmentShippingCalculatorStep2ResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned root view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentShippingCalculatorStep2ResultBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get fragment arguments.
        val index = arguments?.getInt(EXTRA_INDEX, -1) ?: -1
        // The defaults -1 and "" stand for a missing argument, and the check below rejects both.
        // For example, a fragment built without newInstance gets index -1 and only logs a warning.
        val shippingCalculatorJsonString = arguments?.getString(EXTRA_SHIPPING_CALCULATOR_JSON_STRING, "") ?: ""
        Timber.d("index: $index, shippingCalculatorJsonString: $shippingCalculatorJsonString")

        // Update views.
        if (index > -1 && shippingCalculatorJsonString.isNotEmpty()) {
            // JSONObject throws on malformed text, and updateView throws if a total's currencyType
            // is null. Both are caught and logged here, which can leave some views filled and
            // others still blank.
            try {
                val shippingCalculatorEntity = ShippingCalculatorEntity(JSONObject(shippingCalculatorJsonString))
                updateView(index, shippingCalculatorEntity)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            // Both values are logged so a bad argument can be told apart from a missing one.
            Timber.w("index: $index, shippingCalculatorJsonString: $shippingCalculatorJsonString")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun updateView(index: Int, shippingCalculatorEntity: ShippingCalculatorEntity) {
        // With no ship, every list and label keeps its inflated state.
        if (shippingCalculatorEntity.ship == null) {
            Timber.w("ship is null.")
            return
        }

        // The non-null check above makes this `!!` hold. Without providers nothing is filled in,
        // and the result is only logged.
        if (shippingCalculatorEntity.ship!!.hasShippingProviders()) {
            // Update first payment views.
            run {
                // A layout manager must be set before the adapter, or RecyclerView lays out no
                // rows.
                binding.recyclerViewFirstPayment.layoutManager = LinearLayoutManager(binding.recyclerViewFirstPayment.context)
                val recyclerViewItems = mutableListOf<ShippingCalculatorResultRecyclerViewAdapter.ItemData>()
                // When there is no first payment, the list gets an empty adapter, but the total
                // label below is still set.
                shippingCalculatorEntity.firstPayment?.let { payment ->
                    payment.items.filter { it.currencyType == CurrencyType.JPY }
                        .forEach { item ->
                            recyclerViewItems.add(
                                ShippingCalculatorResultRecyclerViewAdapter.ItemData(
                                    ShippingCalculatorResultRecyclerViewAdapter.ItemType.PRICE,
                                    item.title,
                                    item.price,
                                    item.currencyType
                                )
                            )
                        }
                    // The rate row sits between the JPY rows and the RMB rows, and items in any
                    // other currency are dropped. For example, items [RMB A, JPY B, JPY C] become
                    // the rows B, C, rate, A. The rate row has no currency, so its number is
                    // passed with a null type.
                    shippingCalculatorEntity.rate?.let { rate ->
                        recyclerViewItems.add(
                            ShippingCalculatorResultRecyclerViewAdapter.ItemData(
                                ShippingCalculatorResultRecyclerViewAdapter.ItemType.RATE,
                                rate.title,
                                rate.number,
                                null
                            )
                        )
                    }
                    payment.items.filter { it.currencyType == CurrencyType.RMB }
                        .forEach { item ->
                            recyclerViewItems.add(
                                ShippingCalculatorResultRecyclerViewAdapter.ItemData(
                                    ShippingCalculatorResultRecyclerViewAdapter.ItemType.PRICE,
                                    item.title,
                                    item.price,
                                    item.currencyType
                                )
                            )
                        }
                }
                binding.recyclerViewFirstPayment.adapter = ShippingCalculatorResultRecyclerViewAdapter(recyclerViewItems)

                // The first total does not depend on index. common_two_value combines the price,
                // formatted for the currency's locale, with the currency's unit string.
                binding.textViewFirstPaymentTotalPrice.text = shippingCalculatorEntity.getFirstPaymentTotalPrice().let {
                    String.format(
                        getString(R.string.common_two_value),
                        it.price.toString().numberFormat(it.currencyType!!.locale),
                        getString(it.currencyType!!.unitResource)
                    )
                }
            }

            // Update second payment views.
            run {
                binding.recyclerViewSecondPayment.layoutManager = LinearLayoutManager(binding.recyclerViewSecondPayment.context)
                val recyclerViewItems = mutableListOf<ShippingCalculatorResultRecyclerViewAdapter.ItemData>()
                // Built in the same JPY, rate, RMB order as the first payment, from secondPayment.
                shippingCalculatorEntity.secondPayment?.let { payment ->
                    payment.items.filter { it.currencyType == CurrencyType.JPY }
                        .forEach { item ->
                            recyclerViewItems.add(
                                ShippingCalculatorResultRecyclerViewAdapter.ItemData(
                                    ShippingCalculatorResultRecyclerViewAdapter.ItemType.PRICE,
                                    item.title,
                                    item.price,
                                    item.currencyType
                                )
                            )
                        }
                    // The same rate appears in both lists.
                    shippingCalculatorEntity.rate?.let { rate ->
                        recyclerViewItems.add(
                            ShippingCalculatorResultRecyclerViewAdapter.ItemData(
                                ShippingCalculatorResultRecyclerViewAdapter.ItemType.RATE,
                                rate.title,
                                rate.number,
                                null
                            )
                        )
                    }
                    payment.items.filter { it.currencyType == CurrencyType.RMB }
                        .forEach { item ->
                            recyclerViewItems.add(
                                ShippingCalculatorResultRecyclerViewAdapter.ItemData(
                                    ShippingCalculatorResultRecyclerViewAdapter.ItemType.PRICE,
                                    item.title,
                                    item.price,
                                    item.currencyType
                                )
                            )
                        }
                }
                binding.recyclerViewSecondPayment.adapter = ShippingCalculatorResultRecyclerViewAdapter(recyclerViewItems)

                // Unlike the first total, this total is computed per index, so the same entity can
                // show different second totals at different positions.
                binding.textViewSecondPaymentTotalPrice.text = shippingCalculatorEntity.getSecondPaymentTotalPrice(index).let {
                    String.format(
                        getString(R.string.common_two_value),
                        it.price.toString().numberFormat(it.currencyType!!.locale),
                        getString(it.currencyType!!.unitResource)
                    )
                }
            }

            // Update total price views.
            run {
                // Formatted with the locale and unit of whatever currencyType the result carries,
                // so a null type throws and ends updateView here.
                binding.textViewTotalPrice.text = shippingCalculatorEntity.getTotalPriceOnCny(index).let {
                    String.format(
                        getString(R.string.common_two_value),
                        it.price.toString().numberFormat(it.currencyType!!.locale),
                        getString(it.currencyType!!.unitResource)
                    )
                }
            }
        } else {
            // This only logs. Any view left from an earlier bind is not cleared.
            Timber.w("ship.hasShippingProviders() is false")
        }
    }
}

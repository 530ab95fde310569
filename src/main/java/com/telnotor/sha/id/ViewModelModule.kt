/*
 * Declares two Koin modules that register view model factories for the app's screens: one list
 * named for activities, one for fragments. Each viewModelOf entry takes a constructor reference
 * and builds a definition that resolves every constructor argument from the container by type. The
 * dependency graph is therefore only checked when a view model is first requested, not when the
 * module is loaded. Nothing is created here; an instance appears only when a screen asks the
 * container for that type. The two modules share no state and need no call order between them, but
 * whatever types the constructors take must be registered in modules loaded into the same
 * container.
 */
package com.telnotor.sha.id

import com.telnotor.sha.viewmodel.AccountChangeByMailViewModel
import com.telnotor.sha.viewmodel.AccountChangeByPhoneViewModel
import com.telnotor.sha.viewmodel.AccountUpgradeNormalViewModel
import com.telnotor.sha.viewmodel.AccountUpgradeSpecialViewModel
import com.telnotor.sha.viewmodel.AddSpecialServiceByPurchasingAgentViewModel
import com.telnotor.sha.viewmodel.AnnounceViewModel
import com.telnotor.sha.viewmodel.ApplyRefundViewModel
import com.telnotor.sha.viewmodel.BidLoseViewModel
import com.telnotor.sha.viewmodel.BidReleaseSupportedViewModel
import com.telnotor.sha.viewmodel.BidReleaseUnsupportedViewModel
import com.telnotor.sha.viewmodel.BidWonCreateOrderViewModel
import com.telnotor.sha.viewmodel.BidWonViewModel
import com.telnotor.sha.viewmodel.BiddingRecordViewModel
import com.telnotor.sha.viewmodel.BidingHighestViewModel
import com.telnotor.sha.viewmodel.BidingOrderViewModel
import com.telnotor.sha.viewmodel.BidingOverWaitViewModel
import com.telnotor.sha.viewmodel.BidingViewModel
import com.telnotor.sha.viewmodel.BidingWaitViewModel
import com.telnotor.sha.viewmodel.ChangeAccountByUploadViewModel
import com.telnotor.sha.viewmodel.ChangeAccountViewModel
import com.telnotor.sha.viewmodel.ChooseCategoryOnPlatformViewModel
import com.telnotor.sha.viewmodel.ChooseCategoryViewModel
import com.telnotor.sha.viewmodel.ChoosePlatformViewModel
import com.telnotor.sha.viewmodel.CommodityFilterViewModel
import com.telnotor.sha.viewmodel.CouponOnFirstPaymentByPurchasingAgentViewModel
import com.telnotor.sha.viewmodel.CouponOnFirstPaymentViewModel
import com.telnotor.sha.viewmodel.CouponOnSecondPaymentViewModel
import com.telnotor.sha.viewmodel.CouponViewModel
import com.telnotor.sha.viewmodel.CreatePurchasingAgentOrderViewModel
import com.telnotor.sha.viewmodel.CreateShipOrderViewModel
import com.telnotor.sha.viewmodel.CustomerServiceViewModel
import com.telnotor.sha.viewmodel.DMCaseClosedViewModel
import com.telnotor.sha.viewmodel.DMDeliverReadyViewModel
import com.telnotor.sha.viewmodel.DMOverSeaDeliveredViewModel
import com.telnotor.sha.viewmodel.DMReceivedViewModel
import com.telnotor.sha.viewmodel.DMSecPaymentViewModel
import com.telnotor.sha.viewmodel.DMShipInformedViewModel
import com.telnotor.sha.viewmodel.DeleteAccountViewModel
import com.telnotor.sha.viewmodel.DeleteFavoriteItemViewModel
import com.telnotor.sha.viewmodel.DeleteFavoriteKeywordViewModel
import com.telnotor.sha.viewmodel.DeleteFavoritePurchasingAgentViewModel
import com.telnotor.sha.viewmodel.DeliverManagementViewModel
import com.telnotor.sha.viewmodel.DeliverNoticedStep1ViewModel
import com.telnotor.sha.viewmodel.DepositCmdChinaViewModel
import com.telnotor.sha.viewmodel.DepositTaoBaoViewModel
import com.telnotor.sha.viewmodel.DepositViewModel
import com.telnotor.sha.viewmodel.ExchangeActivityCodeOnUsageHistoryViewModel
import com.telnotor.sha.viewmodel.ExchangeActivityCodeViewModel
import com.telnotor.sha.viewmodel.FavoriteItemViewModel
import com.telnotor.sha.viewmodel.FavoriteKeywordViewModel
import com.telnotor.sha.viewmodel.FavoritePurchasingAgentViewModel
import com.telnotor.sha.viewmodel.GiftBagViewModel
import com.telnotor.sha.viewmodel.HomeViewModel
import com.telnotor.sha.viewmodel.ItemDetailModel
import com.telnotor.sha.viewmodel.ItemDetailQAndAMemberViewModel
import com.telnotor.sha.viewmodel.ItemsByCategoryViewModel
import com.telnotor.sha.viewmodel.ItemsBySellerViewModel
import com.telnotor.sha.viewmodel.LoginViewModel
import com.telnotor.sha.viewmodel.MainViewModel
import com.telnotor.sha.viewmodel.ManualAddProductViewModel
import com.telnotor.sha.viewmodel.MemberCenterViewModel
import com.telnotor.sha.viewmodel.MemberInformationModel
import com.telnotor.sha.viewmodel.MemberRegisterViewModel
import com.telnotor.sha.viewmodel.ModifyPasswordViewModel
import com.telnotor.sha.viewmodel.MyCouponViewModel
import com.telnotor.sha.viewmodel.MyMessageViewModel
import com.telnotor.sha.viewmodel.NewUserGiftViewModel
import com.telnotor.sha.viewmodel.OrderDetailPackingViewModel
import com.telnotor.sha.viewmodel.PaymentMethodViewModel
import com.telnotor.sha.viewmodel.PaymentSettingViewModel
import com.telnotor.sha.viewmodel.PopupEventBannerViewModel
import com.telnotor.sha.viewmodel.PurchaseNotesOnBindingModel
import com.telnotor.sha.viewmodel.PurchasingAgentBuyOrderViewModel
import com.telnotor.sha.viewmodel.PurchasingAgentCompletedQuotationPriceViewModel
import com.telnotor.sha.viewmodel.PurchasingAgentNotBuyViewModel
import com.telnotor.sha.viewmodel.PurchasingAgentOrderDetailViewModel
import com.telnotor.sha.viewmodel.PurchasingAgentOrderViewModel
import com.telnotor.sha.viewmodel.PurchasingAgentViewModel
import com.telnotor.sha.viewmodel.PurchasingAgentWaitingQuotationPriceViewModel
import com.telnotor.sha.viewmodel.QuestionListViewModel
import com.telnotor.sha.viewmodel.RealNameAuthenticationViewModel
import com.telnotor.sha.viewmodel.RedEnvelopViewModel
import com.telnotor.sha.viewmodel.ResetPasswordViewModel
import com.telnotor.sha.viewmodel.ReviewRewardContextViewModel
import com.telnotor.sha.viewmodel.ReviewRewardDetailViewModel
import com.telnotor.sha.viewmodel.ReviewRewardRecordViewModel
import com.telnotor.sha.viewmodel.ReviewRewardViewModel
import com.telnotor.sha.viewmodel.SearchKeywordResultViewModel
import com.telnotor.sha.viewmodel.SearchKeywordViewModel
import com.telnotor.sha.viewmodel.SecondPaymentViewModel
import com.telnotor.sha.viewmodel.ShipOrderDetailViewModel
import com.telnotor.sha.viewmodel.ShippingCalculatorViewModel
import com.telnotor.sha.viewmodel.ShippingFeeChangesViewModel
import com.telnotor.sha.viewmodel.ShippingFeeInstructionViewModel
import com.telnotor.sha.viewmodel.ShopCartViewModel
import com.telnotor.sha.viewmodel.ShoppingProductDetailViewModel
import com.telnotor.sha.viewmodel.SplashViewModel
import com.telnotor.sha.viewmodel.TrackingShipmentDetailViewModel
import com.telnotor.sha.viewmodel.TrackingShipmentViewModel
import com.telnotor.sha.viewmodel.UploadHeadshotViewModel
import com.telnotor.sha.viewmodel.UserSettingViewModel
import com.telnotor.sha.viewmodel.ViewLogViewModel

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The order of entries in this block has no effect, because Koin keys each definition by the view
 * model's class and looks it up by type at request time. A new screen's view model needs one
 * viewModelOf line here or in the fragment module. A class left out makes its injection fail at
 * runtime with a missing-definition error, not at compile time.
 */
val activityViewModelModule: Module = module {
    // viewModelOf registers a factory-style definition, so the container builds a fresh instance
    // for each request. The Android ViewModel store of the requesting owner, not this module, is
    // what keeps one instance alive across configuration changes.
    viewModelOf(::AnnounceViewModel)
    viewModelOf(::SearchKeywordResultViewModel)
    viewModelOf(::SearchKeywordViewModel)
    viewModelOf(::ResetPasswordViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::MemberRegisterViewModel)
    // Classes named with a Model suffix instead of ViewModel, such as this one, ItemDetailModel
    // and PurchaseNotesOnBindingModel, must still extend ViewModel, because viewModelOf only
    // accepts ViewModel subtypes.
    viewModelOf(::MemberInformationModel)
    viewModelOf(::BidLoseViewModel)
    viewModelOf(::BiddingRecordViewModel)
    viewModelOf(::QuestionListViewModel)
    viewModelOf(::DeliverNoticedStep1ViewModel)
    viewModelOf(::ShippingFeeChangesViewModel)
    viewModelOf(::MyMessageViewModel)
    viewModelOf(::MainViewModel)
    viewModelOf(::BidingOrderViewModel)
    viewModelOf(::BidWonViewModel)
    viewModelOf(::DeliverManagementViewModel)
    // The constructor reference is resolved at compile time. Renaming or removing this class
    // therefore breaks the build here, while a missing dependency of its constructor only shows up
    // when the screen first requests it.
    viewModelOf(::ItemDetailModel)
    viewModelOf(::ChangeAccountViewModel)
    viewModelOf(::ChangeAccountByUploadViewModel)
    viewModelOf(::ApplyRefundViewModel)
    viewModelOf(::TrackingShipmentViewModel)
    viewModelOf(::TrackingShipmentDetailViewModel)
    viewModelOf(::OrderDetailPackingViewModel)
    viewModelOf(::ChooseCategoryViewModel)
    viewModelOf(::ItemsByCategoryViewModel)
    viewModelOf(::CommodityFilterViewModel)
    viewModelOf(::ShoppingProductDetailViewModel)
    viewModelOf(::ItemsBySellerViewModel)
    viewModelOf(::ViewLogViewModel)
    viewModelOf(::ShopCartViewModel)
    viewModelOf(::PurchasingAgentWaitingQuotationPriceViewModel)
    viewModelOf(::PurchasingAgentCompletedQuotationPriceViewModel)
    viewModelOf(::PurchasingAgentNotBuyViewModel)
    viewModelOf(::ManualAddProductViewModel)
    viewModelOf(::PurchasingAgentOrderViewModel)
    viewModelOf(::CreatePurchasingAgentOrderViewModel)
    viewModelOf(::AddSpecialServiceByPurchasingAgentViewModel)
    viewModelOf(::PurchasingAgentOrderDetailViewModel)
    viewModelOf(::SplashViewModel)
    viewModelOf(::DepositViewModel)
    viewModelOf(::PurchaseNotesOnBindingModel)
    viewModelOf(::DeleteAccountViewModel)
    viewModelOf(::RealNameAuthenticationViewModel)
    viewModelOf(::ExchangeActivityCodeViewModel)
    viewModelOf(::ExchangeActivityCodeOnUsageHistoryViewModel)
    viewModelOf(::MyCouponViewModel)
    viewModelOf(::CreateShipOrderViewModel)
    viewModelOf(::CouponOnFirstPaymentViewModel)
    viewModelOf(::CouponOnFirstPaymentByPurchasingAgentViewModel)
    viewModelOf(::SecondPaymentViewModel)
    viewModelOf(::CouponOnSecondPaymentViewModel)
    viewModelOf(::UploadHeadshotViewModel)
    viewModelOf(::ShippingFeeInstructionViewModel)
    viewModelOf(::ModifyPasswordViewModel)
    viewModelOf(::ShippingCalculatorViewModel)
    viewModelOf(::UserSettingViewModel)
    viewModelOf(::ShipOrderDetailViewModel)
    viewModelOf(::PaymentMethodViewModel)
    viewModelOf(::ChoosePlatformViewModel)
    viewModelOf(::PaymentSettingViewModel)
    viewModelOf(::GiftBagViewModel)
    viewModelOf(::ReviewRewardViewModel)
    viewModelOf(::ReviewRewardContextViewModel)
    viewModelOf(::ReviewRewardRecordViewModel)
    viewModelOf(::ReviewRewardDetailViewModel)
    viewModelOf(::BidReleaseSupportedViewModel)
    viewModelOf(::BidReleaseUnsupportedViewModel)
    // Every constructor argument of each class in this block is fetched with an unqualified get().
    // A parameter that needs a named qualifier would require the longer viewModel { } form, which
    // lets each argument be fetched explicitly, instead of viewModelOf.
    viewModelOf(::BidingViewModel)
}

/**
 * This second module is named for fragment-hosted screens, but Koin does not tie these definitions
 * to fragments. The split only groups declarations, and once loaded both modules feed the same
 * container. Each class is listed only once across the two lists, so no type gets a second,
 * competing definition.
 */
val fragmentViewModelModule: Module = module {
    // The container only supplies the factory; the owner passed by the caller decides which
    // instance is returned. Two fragments that request this type through their shared activity's
    // store get the same instance, while requests through each fragment's own store get separate
    // ones.
    viewModelOf(::FavoriteItemViewModel)
    viewModelOf(::DeleteFavoriteItemViewModel)
    viewModelOf(::ItemDetailQAndAMemberViewModel)
    // The DM-prefixed entries here and below are separate classes, each with its own definition.
    // Each one is built independently, and no instance is shared between them unless their
    // constructors receive a shared dependency from the container.
    viewModelOf(::DMReceivedViewModel)
    viewModelOf(::DMShipInformedViewModel)
    viewModelOf(::DMSecPaymentViewModel)
    viewModelOf(::DMDeliverReadyViewModel)
    viewModelOf(::DMOverSeaDeliveredViewModel)
    viewModelOf(::DMCaseClosedViewModel)
    viewModelOf(::DepositCmdChinaViewModel)
    viewModelOf(::AccountChangeByPhoneViewModel)
    viewModelOf(::AccountChangeByMailViewModel)
    viewModelOf(::PurchasingAgentViewModel)
    viewModelOf(::PurchasingAgentBuyOrderViewModel)
    viewModelOf(::FavoritePurchasingAgentViewModel)
    viewModelOf(::DeleteFavoritePurchasingAgentViewModel)
    viewModelOf(::FavoriteKeywordViewModel)
    viewModelOf(::DeleteFavoriteKeywordViewModel)
    viewModelOf(::DepositTaoBaoViewModel)
    viewModelOf(::CouponViewModel)
    viewModelOf(::RedEnvelopViewModel)
    viewModelOf(::CustomerServiceViewModel)
    viewModelOf(::BidingWaitViewModel)
    viewModelOf(::BidingOverWaitViewModel)
    viewModelOf(::BidingHighestViewModel)
    viewModelOf(::AccountUpgradeNormalViewModel)
    viewModelOf(::AccountUpgradeSpecialViewModel)
    viewModelOf(::BidWonCreateOrderViewModel)
    viewModelOf(::MemberCenterViewModel)
    // HomeViewModel and MemberCenterViewModel are registered like every other entry, with no
    // qualifier and no eager start. They are not built at app launch; each is constructed when a
    // screen first asks for it through a ViewModel owner.
    viewModelOf(::HomeViewModel)
    viewModelOf(::ChooseCategoryOnPlatformViewModel)
    viewModelOf(::NewUserGiftViewModel)
    // Changing a listed class's constructor needs no edit here, because the constructor reference
    // adapts to the new parameter list. Every newly added parameter type must already be
    // resolvable from the container, or creating this view model will throw when the screen first
    // requests it.
    viewModelOf(::PopupEventBannerViewModel)
}

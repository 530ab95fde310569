/*
 * Binds the member information screen's layout to typed, final fields so screen code can reach its
 * views without repeated id lookups. Callers start from one of the inflate overloads, which
 * inflate R.layout.activity_member_information and hand the root to bind, or they call bind
 * directly on a root they already hold. bind resolves each required id beneath that root in a
 * fixed order and wraps the viewError and viewLoading includes in their own binding objects. Only
 * then does it call the private constructor, so an instance exists only when every lookup
 * succeeded. The fields never change after construction, and a failed lookup ends in a
 * NullPointerException that names the missing id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Implements ViewBinding, so getRoot works wherever a generic binding is accepted. Instances come
 * only from inflate or bind because the constructor is private.
 */
public final class ActivityMemberInformationBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed through getRoot. bind casts the view it receives
     * to ConstraintLayout before storing it here, so the layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null by construction: bind breaks out before reaching the constructor if this view's id
     * is not found. The same check guards each public field that follows.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * The field's static type matches the lookup's local variable in bind. If the view at this id
     * is not a Button, the assignment there fails with ClassCastException rather than at the null
     * check.
     */
    @NonNull
    public final Button buttonSubmit;

    @NonNull
    public final AppCompatEditText editTextAddress;

    @NonNull
    public final AppCompatEditText editTextInputPhoneAuthCode;

    @NonNull
    public final AppCompatEditText editTextLoginPassword;

    @NonNull
    public final AppCompatEditText editTextMail;

    @NonNull
    public final AppCompatEditText editTextMessenger;

    @NonNull
    public final AppCompatEditText editTextName;

    @NonNull
    public final AppCompatEditText editTextZipcode;

    /**
     * The four image views pair by suffix with textViewCountry through textViewCountryLevel4 and
     * with viewCountry through viewCountryLevel4. Each level is a separate field, so code that
     * addresses a level by number has to pick among them itself.
     */
    @NonNull
    public final AppCompatImageView imageViewCountry;

    @NonNull
    public final AppCompatImageView imageViewCountryLevel2;

    @NonNull
    public final AppCompatImageView imageViewCountryLevel3;

    @NonNull
    public final AppCompatImageView imageViewCountryLevel4;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Spinners list entries only from an adapter that screen code supplies. Nothing in this class
     * configures either spinner.
     */
    @NonNull
    public final Spinner spinnerGender;

    @NonNull
    public final Spinner spinnerMessenger;

    @NonNull
    public final TextView textViewAddressError;

    @NonNull
    public final TextView textViewAddressIdDot;

    @NonNull
    public final TextView textViewAddressTitle;

    @NonNull
    public final TextView textViewBirthday;

    @NonNull
    public final TextView textViewBirthdayTitle;

    /**
     * Declared as AppCompatTextView rather than TextView. The field, the constructor parameter and
     * the local in bind must change together, or the constructor call in bind stops compiling.
     */
    @NonNull
    public final AppCompatTextView textViewChangeMail;

    @NonNull
    public final AppCompatTextView textViewChangePhoneNumber;

    @NonNull
    public final TextView textViewCountry;

    @NonNull
    public final TextView textViewCountryLevel2;

    @NonNull
    public final TextView textViewCountryLevel3;

    @NonNull
    public final TextView textViewCountryLevel4;

    @NonNull
    public final TextView textViewGenderTitle;

    @NonNull
    public final AppCompatTextView textViewGetPhoneAuthCodeState;

    @NonNull
    public final TextView textViewInputPhoneAuthCodeDot;

    @NonNull
    public final AppCompatTextView textViewInputPhoneAuthCodeTimeout;

    @NonNull
    public final AppCompatTextView textViewInputPhoneAuthCodeTitle;

    @NonNull
    public final TextView textViewLoginPasswordDot;

    @NonNull
    public final AppCompatTextView textViewLoginPasswordTitle;

    @NonNull
    public final TextView textViewMailDot;

    @NonNull
    public final TextView textViewMailTitle;

    @NonNull
    public final TextView textViewMessengerTitle;

    @NonNull
    public final TextView textViewNameDot;

    @NonNull
    public final TextView textViewNameError;

    @NonNull
    public final TextView textViewNameTitle;

    @NonNull
    public final AppCompatTextView textViewPhoneNumber;

    @NonNull
    public final TextView textViewPhoneNumberTitle;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewZipcodeDot;

    @NonNull
    public final TextView textViewZipcodeError;

    @NonNull
    public final TextView textViewZipcodeQuery;

    @NonNull
    public final TextView textViewZipcodeTitle;

    /**
     * This is the androidx Toolbar, not android.widget.Toolbar. The two classes are unrelated for
     * the cast in bind, so the layout must use the androidx one at this id.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * bind resolves every field from the root, not from these containers. A field such as
     * editTextAddress is therefore found no matter which container holds it.
     */
    @NonNull
    public final ConstraintLayout viewAddress;

    @NonNull
    public final ConstraintLayout viewAuthCode;

    @NonNull
    public final ConstraintLayout viewBirthday;

    @NonNull
    public final ConstraintLayout viewCountry;

    @NonNull
    public final ConstraintLayout viewCountryLevel2;

    @NonNull
    public final ConstraintLayout viewCountryLevel3;

    @NonNull
    public final ConstraintLayout viewCountryLevel4;

    /**
     * Holds the binding built from the included error page, not the included view itself. The
     * include's root carries R.id.viewError in this layout, and its inner views are reached
     * through this object rather than through this class.
     */
    @NonNull
    public final CommonErrorPageBinding viewError;

    @NonNull
    public final ConstraintLayout viewGender;

    /**
     * Same arrangement for the included loading layout: bind looks up R.id.viewLoading as a plain
     * View and passes it to CommonLoadingBinding.bind.
     */
    @NonNull
    public final CommonLoadingBinding viewLoading;

    @NonNull
    public final ConstraintLayout viewMail;

    @NonNull
    public final ConstraintLayout viewMessenger;

    @NonNull
    public final ConstraintLayout viewPhoneNumber;

    /**
     * Private and called only from bind, after each argument has passed its null check; it
     * performs no checks of its own. Many parameters share a type, such as TextView or
     * ConstraintLayout. Swapping two of them in the call at the end of bind would still compile
     * and silently bind a field to the wrong view, so that argument list must follow this
     * parameter order.
     */
    private ActivityMemberInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull Button buttonSubmit,
            @NonNull AppCompatEditText editTextAddress,
            @NonNull AppCompatEditText editTextInputPhoneAuthCode,
            @NonNull AppCompatEditText editTextLoginPassword,
            @NonNull AppCompatEditText editTextMail, @NonNull AppCompatEditText editTextMessenger,
            @NonNull AppCompatEditText editTextName, @NonNull AppCompatEditText editTextZipcode,
            @NonNull AppCompatImageView imageViewCountry,
            @NonNull AppCompatImageView imageViewCountryLevel2,
            @NonNull AppCompatImageView imageViewCountryLevel3,
            @NonNull AppCompatImageView imageViewCountryLevel4,
            @NonNull NestedScrollView scrollView, @NonNull Spinner spinnerGender,
            @NonNull Spinner spinnerMessenger, @NonNull TextView textViewAddressError,
            @NonNull TextView textViewAddressIdDot, @NonNull TextView textViewAddressTitle,
            @NonNull TextView textViewBirthday, @NonNull TextView textViewBirthdayTitle,
            @NonNull AppCompatTextView textViewChangeMail,
            @NonNull AppCompatTextView textViewChangePhoneNumber, @NonNull TextView textViewCountry,
            @NonNull TextView textViewCountryLevel2, @NonNull TextView textViewCountryLevel3,
            @NonNull TextView textViewCountryLevel4, @NonNull TextView textViewGenderTitle,
            @NonNull AppCompatTextView textViewGetPhoneAuthCodeState,
            @NonNull TextView textViewInputPhoneAuthCodeDot,
            @NonNull AppCompatTextView textViewInputPhoneAuthCodeTimeout,
            @NonNull AppCompatTextView textViewInputPhoneAuthCodeTitle,
            @NonNull TextView textViewLoginPasswordDot,
            @NonNull AppCompatTextView textViewLoginPasswordTitle, @NonNull TextView textViewMailDot,
            @NonNull TextView textViewMailTitle, @NonNull TextView textViewMessengerTitle,
            @NonNull TextView textViewNameDot, @NonNull TextView textViewNameError,
            @NonNull TextView textViewNameTitle, @NonNull AppCompatTextView textViewPhoneNumber,
            @NonNull TextView textViewPhoneNumberTitle, @NonNull TextView textViewTitle,
            @NonNull TextView textViewZipcodeDot, @NonNull TextView textViewZipcodeError,
            @NonNull TextView textViewZipcodeQuery, @NonNull TextView textViewZipcodeTitle,
            @NonNull Toolbar toolbar, @NonNull ConstraintLayout viewAddress,
            @NonNull ConstraintLayout viewAuthCode, @NonNull ConstraintLayout viewBirthday,
            @NonNull ConstraintLayout viewCountry, @NonNull ConstraintLayout viewCountryLevel2,
            @NonNull ConstraintLayout viewCountryLevel3, @NonNull ConstraintLayout viewCountryLevel4,
            @NonNull CommonErrorPageBinding viewError, @NonNull ConstraintLayout viewGender,
            @NonNull CommonLoadingBinding viewLoading, @NonNull ConstraintLayout viewMail,
            @NonNull ConstraintLayout viewMessenger, @NonNull ConstraintLayout viewPhoneNumber) {
        // Plain field stores. Their order has no effect, since nothing reads a field until
        // construction ends.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.buttonSubmit = buttonSubmit;
        this.editTextAddress = editTextAddress;
        this.editTextInputPhoneAuthCode = editTextInputPhoneAuthCode;
        this.editTextLoginPassword = editTextLoginPassword;
        this.editTextMail = editTextMail;
        this.editTextMessenger = editTextMessenger;
        this.editTextName = editTextName;
        this.editTextZipcode = editTextZipcode;
        this.imageViewCountry = imageViewCountry;
        this.imageViewCountryLevel2 = imageViewCountryLevel2;
        this.imageViewCountryLevel3 = imageViewCountryLevel3;
        this.imageViewCountryLevel4 = imageViewCountryLevel4;
        this.scrollView = scrollView;
        this.spinnerGender = spinnerGender;
        this.spinnerMessenger = spinnerMessenger;
        this.textViewAddressError = textViewAddressError;
        this.textViewAddressIdDot = textViewAddressIdDot;
        this.textViewAddressTitle = textViewAddressTitle;
        this.textViewBirthday = textViewBirthday;
        this.textViewBirthdayTitle = textViewBirthdayTitle;
        this.textViewChangeMail = textViewChangeMail;
        this.textViewChangePhoneNumber = textViewChangePhoneNumber;
        this.textViewCountry = textViewCountry;
        this.textViewCountryLevel2 = textViewCountryLevel2;
        this.textViewCountryLevel3 = textViewCountryLevel3;
        this.textViewCountryLevel4 = textViewCountryLevel4;
        this.textViewGenderTitle = textViewGenderTitle;
        this.textViewGetPhoneAuthCodeState = textViewGetPhoneAuthCodeState;
        this.textViewInputPhoneAuthCodeDot = textViewInputPhoneAuthCodeDot;
        this.textViewInputPhoneAuthCodeTimeout = textViewInputPhoneAuthCodeTimeout;
        this.textViewInputPhoneAuthCodeTitle = textViewInputPhoneAuthCodeTitle;
        this.textViewLoginPasswordDot = textViewLoginPasswordDot;
        this.textViewLoginPasswordTitle = textViewLoginPasswordTitle;
        this.textViewMailDot = textViewMailDot;
        this.textViewMailTitle = textViewMailTitle;
        this.textViewMessengerTitle = textViewMessengerTitle;
        this.textViewNameDot = textViewNameDot;
        this.textViewNameError = textViewNameError;
        this.textViewNameTitle = textViewNameTitle;
        this.textViewPhoneNumber = textViewPhoneNumber;
        this.textViewPhoneNumberTitle = textViewPhoneNumberTitle;
        this.textViewTitle = textViewTitle;
        this.textViewZipcodeDot = textViewZipcodeDot;
        this.textViewZipcodeError = textViewZipcodeError;
        this.textViewZipcodeQuery = textViewZipcodeQuery;
        this.textViewZipcodeTitle = textViewZipcodeTitle;
        this.toolbar = toolbar;
        this.viewAddress = viewAddress;
        this.viewAuthCode = viewAuthCode;
        this.viewBirthday = viewBirthday;
        this.viewCountry = viewCountry;
        this.viewCountryLevel2 = viewCountryLevel2;
        this.viewCountryLevel3 = viewCountryLevel3;
        this.viewCountryLevel4 = viewCountryLevel4;
        // Stores the nested binding object, so callers go through viewError rather than holding
        // the included view directly.
        this.viewError = viewError;
        this.viewGender = viewGender;
        this.viewLoading = viewLoading;
        this.viewMail = viewMail;
        this.viewMessenger = viewMessenger;
        this.viewPhoneNumber = viewPhoneNumber;
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower return type ConstraintLayout. It returns the
     * same object that bind received and cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, the inflater builds no
     * LayoutParams for the root, so layout_ attributes on the layout's root element are ignored.
     */
    @NonNull
    public static ActivityMemberInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMemberInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand afterwards, so the returned
        // root is the inflated layout itself rather than the parent. A non-null parent still
        // supplies LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_member_information, parent, false);
        // With attachToParent true, the parent must be non-null because addView is called on it
        // directly. For example, inflate(inflater, null, true) throws NullPointerException here
        // before any lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. Because it searches beneath root, the result is the same
        // whether or not root was added to parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be the root of this layout, a ConstraintLayout. The cast happens
     * only after all lookups pass. A root of another type that contains every id therefore fails
     * with ClassCastException at the end, while a root missing an id fails with the
     * NullPointerException below.
     */
    @NonNull
    public static ActivityMemberInformationBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Only the return inside this block skips the throw that follows it. Example: if the
        // layout lacks both R.id.toolbar and R.id.viewMail, the toolbar check runs first, breaks,
        // and is the one reported; viewMail is never looked up.
        missingId: {
            // Lookups run in the same order as the fields. Reordering them changes only which id
            // is reported when several are absent, not the result when all are present.
            id = R.id.appBarLayout;
            // findChildViewById is generic, so the element type comes from the declared local. A
            // view of the wrong class at this id throws ClassCastException on assignment instead
            // of reaching the null check.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.buttonSubmit;
            Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.editTextAddress;
            AppCompatEditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
            if (editTextAddress == null) {
                break missingId;
            }

            id = R.id.editTextInputPhoneAuthCode;
            AppCompatEditText editTextInputPhoneAuthCode = ViewBindings.findChildViewById(rootView, id);
            if (editTextInputPhoneAuthCode == null) {
                break missingId;
            }

            id = R.id.editTextLoginPassword;
            AppCompatEditText editTextLoginPassword = ViewBindings.findChildViewById(rootView, id);
            if (editTextLoginPassword == null) {
                break missingId;
            }

            id = R.id.editTextMail;
            AppCompatEditText editTextMail = ViewBindings.findChildViewById(rootView, id);
            if (editTextMail == null) {
                break missingId;
            }

            id = R.id.editTextMessenger;
            AppCompatEditText editTextMessenger = ViewBindings.findChildViewById(rootView, id);
            if (editTextMessenger == null) {
                break missingId;
            }

            id = R.id.editTextName;
            AppCompatEditText editTextName = ViewBindings.findChildViewById(rootView, id);
            if (editTextName == null) {
                break missingId;
            }

            id = R.id.editTextZipcode;
            AppCompatEditText editTextZipcode = ViewBindings.findChildViewById(rootView, id);
            if (editTextZipcode == null) {
                break missingId;
            }

            id = R.id.imageViewCountry;
            AppCompatImageView imageViewCountry = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCountry == null) {
                break missingId;
            }

            id = R.id.imageViewCountryLevel2;
            AppCompatImageView imageViewCountryLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCountryLevel2 == null) {
                break missingId;
            }

            id = R.id.imageViewCountryLevel3;
            AppCompatImageView imageViewCountryLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCountryLevel3 == null) {
                break missingId;
            }

            id = R.id.imageViewCountryLevel4;
            AppCompatImageView imageViewCountryLevel4 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCountryLevel4 == null) {
                break missingId;
            }

            // The scroll container is looked up like any other view. Views nested inside it are
            // still found from rootView because the search walks the whole subtree.
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.spinnerGender;
            Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
            if (spinnerGender == null) {
                break missingId;
            }

            id = R.id.spinnerMessenger;
            Spinner spinnerMessenger = ViewBindings.findChildViewById(rootView, id);
            if (spinnerMessenger == null) {
                break missingId;
            }

            // Error text views are required like the rest. Even one that is not visible must exist
            // in the layout with this id, or bind fails.
            id = R.id.textViewAddressError;
            TextView textViewAddressError = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddressError == null) {
                break missingId;
            }

            id = R.id.textViewAddressIdDot;
            TextView textViewAddressIdDot = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddressIdDot == null) {
                break missingId;
            }

            id = R.id.textViewAddressTitle;
            TextView textViewAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddressTitle == null) {
                break missingId;
            }

            // Looked up as TextView. An EditText at this id would also pass the cast, since
            // EditText extends TextView.
            id = R.id.textViewBirthday;
            TextView textViewBirthday = ViewBindings.findChildViewById(rootView, id);
            if (textViewBirthday == null) {
                break missingId;
            }

            id = R.id.textViewBirthdayTitle;
            TextView textViewBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewBirthdayTitle == null) {
                break missingId;
            }

            id = R.id.textViewChangeMail;
            AppCompatTextView textViewChangeMail = ViewBindings.findChildViewById(rootView, id);
            if (textViewChangeMail == null) {
                break missingId;
            }

            id = R.id.textViewChangePhoneNumber;
            AppCompatTextView textViewChangePhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewChangePhoneNumber == null) {
                break missingId;
            }

            id = R.id.textViewCountry;
            TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
            if (textViewCountry == null) {
                break missingId;
            }

            id = R.id.textViewCountryLevel2;
            TextView textViewCountryLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewCountryLevel2 == null) {
                break missingId;
            }

            id = R.id.textViewCountryLevel3;
            TextView textViewCountryLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewCountryLevel3 == null) {
                break missingId;
            }

            id = R.id.textViewCountryLevel4;
            TextView textViewCountryLevel4 = ViewBindings.findChildViewById(rootView, id);
            if (textViewCountryLevel4 == null) {
                break missingId;
            }

            id = R.id.textViewGenderTitle;
            TextView textViewGenderTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewGenderTitle == null) {
                break missingId;
            }

            id = R.id.textViewGetPhoneAuthCodeState;
            AppCompatTextView textViewGetPhoneAuthCodeState = ViewBindings.findChildViewById(rootView, id);
            if (textViewGetPhoneAuthCodeState == null) {
                break missingId;
            }

            id = R.id.textViewInputPhoneAuthCodeDot;
            TextView textViewInputPhoneAuthCodeDot = ViewBindings.findChildViewById(rootView, id);
            if (textViewInputPhoneAuthCodeDot == null) {
                break missingId;
            }

            id = R.id.textViewInputPhoneAuthCodeTimeout;
            AppCompatTextView textViewInputPhoneAuthCodeTimeout = ViewBindings.findChildViewById(rootView, id);
            if (textViewInputPhoneAuthCodeTimeout == null) {
                break missingId;
            }

            id = R.id.textViewInputPhoneAuthCodeTitle;
            AppCompatTextView textViewInputPhoneAuthCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewInputPhoneAuthCodeTitle == null) {
                break missingId;
            }

            id = R.id.textViewLoginPasswordDot;
            TextView textViewLoginPasswordDot = ViewBindings.findChildViewById(rootView, id);
            if (textViewLoginPasswordDot == null) {
                break missingId;
            }

            id = R.id.textViewLoginPasswordTitle;
            AppCompatTextView textViewLoginPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewLoginPasswordTitle == null) {
                break missingId;
            }

            id = R.id.textViewMailDot;
            TextView textViewMailDot = ViewBindings.findChildViewById(rootView, id);
            if (textViewMailDot == null) {
                break missingId;
            }

            id = R.id.textViewMailTitle;
            TextView textViewMailTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewMailTitle == null) {
                break missingId;
            }

            id = R.id.textViewMessengerTitle;
            TextView textViewMessengerTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewMessengerTitle == null) {
                break missingId;
            }

            id = R.id.textViewNameDot;
            TextView textViewNameDot = ViewBindings.findChildViewById(rootView, id);
            if (textViewNameDot == null) {
                break missingId;
            }

            id = R.id.textViewNameError;
            TextView textViewNameError = ViewBindings.findChildViewById(rootView, id);
            if (textViewNameError == null) {
                break missingId;
            }

            id = R.id.textViewNameTitle;
            TextView textViewNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewNameTitle == null) {
                break missingId;
            }

            id = R.id.textViewPhoneNumber;
            AppCompatTextView textViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneNumber == null) {
                break missingId;
            }

            id = R.id.textViewPhoneNumberTitle;
            TextView textViewPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneNumberTitle == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewZipcodeDot;
            TextView textViewZipcodeDot = ViewBindings.findChildViewById(rootView, id);
            if (textViewZipcodeDot == null) {
                break missingId;
            }

            id = R.id.textViewZipcodeError;
            TextView textViewZipcodeError = ViewBindings.findChildViewById(rootView, id);
            if (textViewZipcodeError == null) {
                break missingId;
            }

            id = R.id.textViewZipcodeQuery;
            TextView textViewZipcodeQuery = ViewBindings.findChildViewById(rootView, id);
            if (textViewZipcodeQuery == null) {
                break missingId;
            }

            id = R.id.textViewZipcodeTitle;
            TextView textViewZipcodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewZipcodeTitle == null) {
                break missingId;
            }

            // The import decides which Toolbar class is expected. A layout using the platform
            // Toolbar at this id would throw ClassCastException here.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewAddress;
            ConstraintLayout viewAddress = ViewBindings.findChildViewById(rootView, id);
            if (viewAddress == null) {
                break missingId;
            }

            id = R.id.viewAuthCode;
            ConstraintLayout viewAuthCode = ViewBindings.findChildViewById(rootView, id);
            if (viewAuthCode == null) {
                break missingId;
            }

            id = R.id.viewBirthday;
            ConstraintLayout viewBirthday = ViewBindings.findChildViewById(rootView, id);
            if (viewBirthday == null) {
                break missingId;
            }

            id = R.id.viewCountry;
            ConstraintLayout viewCountry = ViewBindings.findChildViewById(rootView, id);
            if (viewCountry == null) {
                break missingId;
            }

            id = R.id.viewCountryLevel2;
            ConstraintLayout viewCountryLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (viewCountryLevel2 == null) {
                break missingId;
            }

            id = R.id.viewCountryLevel3;
            ConstraintLayout viewCountryLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (viewCountryLevel3 == null) {
                break missingId;
            }

            id = R.id.viewCountryLevel4;
            ConstraintLayout viewCountryLevel4 = ViewBindings.findChildViewById(rootView, id);
            if (viewCountryLevel4 == null) {
                break missingId;
            }

            // Looked up as a plain View because the include is wrapped by its own binding. This
            // null check covers only the include's root, not the views inside it.
            id = R.id.viewError;
            View viewError = ViewBindings.findChildViewById(rootView, id);
            if (viewError == null) {
                break missingId;
            }
            // Hands the included subtree to CommonErrorPageBinding.bind. Anything that call throws
            // propagates unchanged, because it is not one of the checks that break out of this
            // block.
            CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

            id = R.id.viewGender;
            ConstraintLayout viewGender = ViewBindings.findChildViewById(rootView, id);
            if (viewGender == null) {
                break missingId;
            }

            id = R.id.viewLoading;
            View viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }
            // Built before the remaining lookups finish. If viewMail or a later id is missing,
            // this nested binding has already been created and is dropped when the exception is
            // thrown.
            CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

            id = R.id.viewMail;
            ConstraintLayout viewMail = ViewBindings.findChildViewById(rootView, id);
            if (viewMail == null) {
                break missingId;
            }

            id = R.id.viewMessenger;
            ConstraintLayout viewMessenger = ViewBindings.findChildViewById(rootView, id);
            if (viewMessenger == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return after it means every lookup returned
            // non-null.
            id = R.id.viewPhoneNumber;
            ConstraintLayout viewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (viewPhoneNumber == null) {
                break missingId;
            }

            // Passes arguments in the constructor's parameter order, with the two nested bindings
            // in place of the raw included views. The cast to ConstraintLayout is the only point
            // where the root's own type is checked.
            return new ActivityMemberInformationBinding((ConstraintLayout) rootView, appBarLayout,
                    buttonSubmit, editTextAddress, editTextInputPhoneAuthCode,
                    editTextLoginPassword, editTextMail, editTextMessenger, editTextName,
                    editTextZipcode, imageViewCountry, imageViewCountryLevel2,
                    imageViewCountryLevel3, imageViewCountryLevel4, scrollView, spinnerGender,
                    spinnerMessenger, textViewAddressError, textViewAddressIdDot,
                    textViewAddressTitle, textViewBirthday, textViewBirthdayTitle,
                    textViewChangeMail, textViewChangePhoneNumber, textViewCountry,
                    textViewCountryLevel2, textViewCountryLevel3, textViewCountryLevel4,
                    textViewGenderTitle, textViewGetPhoneAuthCodeState,
                    textViewInputPhoneAuthCodeDot, textViewInputPhoneAuthCodeTimeout,
                    textViewInputPhoneAuthCodeTitle, textViewLoginPasswordDot,
                    textViewLoginPasswordTitle, textViewMailDot, textViewMailTitle,
                    textViewMessengerTitle, textViewNameDot, textViewNameError, textViewNameTitle,
                    textViewPhoneNumber, textViewPhoneNumberTitle, textViewTitle,
                    textViewZipcodeDot, textViewZipcodeError, textViewZipcodeQuery,
                    textViewZipcodeTitle, toolbar, viewAddress, viewAuthCode, viewBirthday,
                    viewCountry, viewCountryLevel2, viewCountryLevel3, viewCountryLevel4,
                    binding_viewError, viewGender, binding_viewLoading, viewMail, viewMessenger,
                    viewPhoneNumber);
        }
        // Runs only after a break. getResourceName turns the numeric id into its
        // package:type/entry form; for example, a missing toolbar yields a name ending in
        // id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither inflate nor bind declares it. A layout
        // missing any required id fails when it is bound, not when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

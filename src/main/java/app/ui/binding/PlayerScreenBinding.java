/*
 * Gives typed access to the views of the layout ViewIds.playerScreen by holding one public final
 * reference per view, all filled in by a single protected constructor. The class is abstract, and
 * its two static inflate methods return an instance built by the data binding library. The
 * one-argument inflate looks up the default binding component and hands it to the two-argument
 * form, which calls ViewDataBinding.inflateInternal with no parent and attachToParent false.
 * Callers then read the fields directly and add getRoot() to a container themselves. The base
 * ViewDataBinding keeps the root view, the binding component and the observed-field count passed
 * up from the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;

/**
 * Every field is public and final, so callers use the references directly without getters. The
 * references never change after construction, though the views they point to stay mutable. Suffix
 * numbers count per view type in declaration order, for example seekBar1 through seekBar12, and
 * carry no meaning beyond that order.
 */
public abstract class PlayerScreenBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout relativeLayout1;

    /**
     * LinearLayout fields run from linearLayout1 to linearLayout61 across the class, and their
     * numbering follows declaration order only.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    /**
     * SeekBar clamps any progress set outside its min..max range to the nearest bound. Its change
     * listener receives fromUser false when progress is set from code rather than by touch, which
     * lets handlers tell the two apart.
     */
    @NonNull
    public final SeekBar seekBar1;

    /**
     * Declared as plain ImageView, unlike the many AppCompatImageView fields. AppCompatImageView
     * extends ImageView, so helpers written against ImageView accept both kinds, while going the
     * other way needs a cast.
     */
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    /**
     * relativeLayout1 through relativeLayout15 are spread among the other types, and each keeps
     * the slot it has here in the constructor's argument list.
     */
    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final LinearLayout linearLayout5;

    /**
     * appCompatImageView1 through appCompatImageView24 form one run of fields and constructor
     * parameters. Because they share a type, the compiler cannot catch two of them swapped at the
     * call site, and the wrong view would be bound silently.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView1;

    @NonNull
    public final AppCompatImageView appCompatImageView2;

    @NonNull
    public final AppCompatImageView appCompatImageView3;

    @NonNull
    public final AppCompatImageView appCompatImageView4;

    @NonNull
    public final AppCompatImageView appCompatImageView5;

    @NonNull
    public final AppCompatImageView appCompatImageView6;

    @NonNull
    public final AppCompatImageView appCompatImageView7;

    @NonNull
    public final AppCompatImageView appCompatImageView8;

    @NonNull
    public final AppCompatImageView appCompatImageView9;

    @NonNull
    public final AppCompatImageView appCompatImageView10;

    @NonNull
    public final AppCompatImageView appCompatImageView11;

    @NonNull
    public final AppCompatImageView appCompatImageView12;

    @NonNull
    public final AppCompatImageView appCompatImageView13;

    @NonNull
    public final AppCompatImageView appCompatImageView14;

    @NonNull
    public final AppCompatImageView appCompatImageView15;

    @NonNull
    public final AppCompatImageView appCompatImageView16;

    @NonNull
    public final AppCompatImageView appCompatImageView17;

    @NonNull
    public final AppCompatImageView appCompatImageView18;

    @NonNull
    public final AppCompatImageView appCompatImageView19;

    @NonNull
    public final AppCompatImageView appCompatImageView20;

    @NonNull
    public final AppCompatImageView appCompatImageView21;

    @NonNull
    public final AppCompatImageView appCompatImageView22;

    @NonNull
    public final AppCompatImageView appCompatImageView23;

    @NonNull
    public final AppCompatImageView appCompatImageView24;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout7;

    /**
     * A RecyclerView lays out nothing until both an adapter and a layout manager are set on it.
     * Without a layout manager it skips layout entirely, so a list that stays blank usually means
     * one was never attached.
     */
    @NonNull
    public final RecyclerView recyclerView1;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final LinearLayout linearLayout9;

    @NonNull
    public final LinearLayout linearLayout10;

    @NonNull
    public final LinearLayout linearLayout11;

    @NonNull
    public final LinearLayout linearLayout12;

    @NonNull
    public final LinearLayout linearLayout13;

    @NonNull
    public final LinearLayout linearLayout14;

    /**
     * A lone AppCompatImageView between runs of layouts; appCompatImageView26 onward resume after
     * horizontalScrollView1.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView25;

    @NonNull
    public final RelativeLayout relativeLayout4;

    /**
     * HorizontalScrollView accepts only one direct child and throws IllegalStateException when a
     * second is added, so extra content must go inside that child rather than beside it.
     */
    @NonNull
    public final HorizontalScrollView horizontalScrollView1;

    @NonNull
    public final AppCompatImageView appCompatImageView26;

    @NonNull
    public final AppCompatImageView appCompatImageView27;

    @NonNull
    public final AppCompatImageView appCompatImageView28;

    @NonNull
    public final AppCompatImageView appCompatImageView29;

    @NonNull
    public final AppCompatImageView appCompatImageView30;

    @NonNull
    public final AppCompatImageView appCompatImageView31;

    @NonNull
    public final AppCompatImageView appCompatImageView32;

    @NonNull
    public final AppCompatImageView appCompatImageView33;

    /**
     * A plain ImageView placed between appCompatImageView33 and appCompatImageView34. The
     * constructor takes it at the same position, so inserting or removing fields here must be
     * matched in both the parameter list and the assignments.
     */
    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final AppCompatImageView appCompatImageView34;

    @NonNull
    public final AppCompatImageView appCompatImageView35;

    @NonNull
    public final AppCompatImageView appCompatImageView36;

    @NonNull
    public final AppCompatImageView appCompatImageView37;

    @NonNull
    public final AppCompatImageView appCompatImageView38;

    @NonNull
    public final AppCompatImageView appCompatImageView39;

    @NonNull
    public final AppCompatImageView appCompatImageView40;

    @NonNull
    public final AppCompatImageView appCompatImageView41;

    @NonNull
    public final AppCompatImageView appCompatImageView42;

    @NonNull
    public final AppCompatImageView appCompatImageView43;

    @NonNull
    public final AppCompatImageView appCompatImageView44;

    @NonNull
    public final AppCompatImageView appCompatImageView45;

    @NonNull
    public final AppCompatImageView appCompatImageView46;

    @NonNull
    public final AppCompatImageView appCompatImageView47;

    @NonNull
    public final AppCompatImageView appCompatImageView48;

    @NonNull
    public final AppCompatImageView appCompatImageView49;

    @NonNull
    public final AppCompatImageView appCompatImageView50;

    @NonNull
    public final AppCompatImageView appCompatImageView51;

    @NonNull
    public final AppCompatImageView appCompatImageView52;

    @NonNull
    public final AppCompatImageView appCompatImageView53;

    @NonNull
    public final AppCompatImageView appCompatImageView54;

    @NonNull
    public final AppCompatImageView appCompatImageView55;

    @NonNull
    public final AppCompatImageView appCompatImageView56;

    @NonNull
    public final AppCompatImageView appCompatImageView57;

    @NonNull
    public final AppCompatImageView appCompatImageView58;

    /**
     * linearLayout15 to linearLayout19 come just before frameLayout1, and linearLayout20 onward
     * come just after it; the constructor keeps the same split.
     */
    @NonNull
    public final LinearLayout linearLayout15;

    @NonNull
    public final LinearLayout linearLayout16;

    @NonNull
    public final LinearLayout linearLayout17;

    @NonNull
    public final LinearLayout linearLayout18;

    @NonNull
    public final LinearLayout linearLayout19;

    /**
     * FrameLayout stacks its children in one area with later ones drawn on top, so views added to
     * it at runtime cover those declared before them.
     */
    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final LinearLayout linearLayout20;

    @NonNull
    public final LinearLayout linearLayout21;

    @NonNull
    public final LinearLayout linearLayout22;

    @NonNull
    public final LinearLayout linearLayout23;

    @NonNull
    public final LinearLayout linearLayout24;

    @NonNull
    public final LinearLayout linearLayout25;

    @NonNull
    public final LinearLayout linearLayout26;

    @NonNull
    public final LinearLayout linearLayout27;

    @NonNull
    public final LinearLayout linearLayout28;

    @NonNull
    public final LinearLayout linearLayout29;

    @NonNull
    public final RelativeLayout relativeLayout5;

    @NonNull
    public final LinearLayout linearLayout30;

    @NonNull
    public final RelativeLayout relativeLayout6;

    @NonNull
    public final LinearLayout linearLayout31;

    @NonNull
    public final LinearLayout linearLayout32;

    @NonNull
    public final LinearLayout linearLayout33;

    @NonNull
    public final LinearLayout linearLayout34;

    @NonNull
    public final LinearLayout linearLayout35;

    @NonNull
    public final LinearLayout linearLayout36;

    @NonNull
    public final LinearLayout linearLayout37;

    @NonNull
    public final LinearLayout linearLayout38;

    @NonNull
    public final LinearLayout linearLayout39;

    @NonNull
    public final LinearLayout linearLayout40;

    @NonNull
    public final LinearLayout linearLayout41;

    @NonNull
    public final LinearLayout linearLayout42;

    @NonNull
    public final LinearLayout linearLayout43;

    @NonNull
    public final LinearLayout linearLayout44;

    @NonNull
    public final LinearLayout linearLayout45;

    @NonNull
    public final LinearLayout linearLayout46;

    @NonNull
    public final LinearLayout linearLayout47;

    @NonNull
    public final LinearLayout linearLayout48;

    @NonNull
    public final LinearLayout linearLayout49;

    @NonNull
    public final LinearLayout linearLayout50;

    @NonNull
    public final LinearLayout linearLayout51;

    @NonNull
    public final LinearLayout linearLayout52;

    @NonNull
    public final LinearLayout linearLayout53;

    @NonNull
    public final LinearLayout linearLayout54;

    @NonNull
    public final LinearLayout linearLayout55;

    @NonNull
    public final LinearLayout linearLayout56;

    @NonNull
    public final LinearLayout linearLayout57;

    @NonNull
    public final LinearLayout linearLayout58;

    @NonNull
    public final RelativeLayout relativeLayout7;

    /**
     * recyclerView2 to recyclerView9 follow the same rule as recyclerView1: both a layout manager
     * and an adapter must be set before items appear. A layout manager instance cannot serve two
     * RecyclerViews, and setLayoutManager throws IllegalArgumentException if it is already
     * attached elsewhere.
     */
    @NonNull
    public final RecyclerView recyclerView2;

    /**
     * The ProgressBar type covers both spinning and bar styles, and which one this is comes from
     * the layout. setProgress has no visible effect while the bar is indeterminate.
     */
    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final RecyclerView recyclerView3;

    /**
     * A plain TextView, while most text fields below are AppCompatTextView. AppCompatTextView
     * extends TextView, so setText and similar calls work on either.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final RelativeLayout relativeLayout8;

    @NonNull
    public final RelativeLayout relativeLayout9;

    @NonNull
    public final RelativeLayout relativeLayout10;

    @NonNull
    public final RelativeLayout relativeLayout11;

    @NonNull
    public final RelativeLayout relativeLayout12;

    @NonNull
    public final RecyclerView recyclerView4;

    @NonNull
    public final RecyclerView recyclerView5;

    @NonNull
    public final RecyclerView recyclerView6;

    @NonNull
    public final RecyclerView recyclerView7;

    @NonNull
    public final LinearLayout linearLayout59;

    /**
     * seekBar2 through seekBar11 are declared back to back, as are their constructor parameters,
     * so their order here must match the parameter list. relativeLayout13 then sits between
     * seekBar11 and seekBar12 in both places.
     */
    @NonNull
    public final SeekBar seekBar2;

    @NonNull
    public final SeekBar seekBar3;

    @NonNull
    public final SeekBar seekBar4;

    @NonNull
    public final SeekBar seekBar5;

    @NonNull
    public final SeekBar seekBar6;

    @NonNull
    public final SeekBar seekBar7;

    @NonNull
    public final SeekBar seekBar8;

    @NonNull
    public final SeekBar seekBar9;

    @NonNull
    public final SeekBar seekBar10;

    @NonNull
    public final SeekBar seekBar11;

    @NonNull
    public final RelativeLayout relativeLayout13;

    /**
     * For a drag, a SeekBar listener gets start-tracking, then any number of progress changes,
     * then stop-tracking. A handler that acts only on stop-tracking sees the final value once.
     */
    @NonNull
    public final SeekBar seekBar12;

    @NonNull
    public final LinearLayout linearLayout60;

    @NonNull
    public final LinearLayout linearLayout61;

    @NonNull
    public final RelativeLayout relativeLayout14;

    /**
     * Typed as ControlsBinding rather than as a View, so the views under it are reached through
     * that object's own members instead of through fields of this class. Its name does not follow
     * the numbered pattern of the other fields.
     */
    @NonNull
    public final ControlsBinding rootContainer;

    @NonNull
    public final RecyclerView recyclerView8;

    @NonNull
    public final ImageView imageView4;

    /**
     * appCompatTextView1 through appCompatTextView22 run unbroken. recyclerView9 and textView2
     * then interrupt the sequence before appCompatTextView23 resumes it.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView1;

    @NonNull
    public final AppCompatTextView appCompatTextView2;

    @NonNull
    public final AppCompatTextView appCompatTextView3;

    @NonNull
    public final AppCompatTextView appCompatTextView4;

    @NonNull
    public final AppCompatTextView appCompatTextView5;

    @NonNull
    public final AppCompatTextView appCompatTextView6;

    @NonNull
    public final AppCompatTextView appCompatTextView7;

    @NonNull
    public final AppCompatTextView appCompatTextView8;

    @NonNull
    public final AppCompatTextView appCompatTextView9;

    @NonNull
    public final AppCompatTextView appCompatTextView10;

    @NonNull
    public final AppCompatTextView appCompatTextView11;

    @NonNull
    public final AppCompatTextView appCompatTextView12;

    @NonNull
    public final AppCompatTextView appCompatTextView13;

    @NonNull
    public final AppCompatTextView appCompatTextView14;

    @NonNull
    public final AppCompatTextView appCompatTextView15;

    @NonNull
    public final AppCompatTextView appCompatTextView16;

    @NonNull
    public final AppCompatTextView appCompatTextView17;

    @NonNull
    public final AppCompatTextView appCompatTextView18;

    @NonNull
    public final AppCompatTextView appCompatTextView19;

    @NonNull
    public final AppCompatTextView appCompatTextView20;

    @NonNull
    public final AppCompatTextView appCompatTextView21;

    @NonNull
    public final AppCompatTextView appCompatTextView22;

    @NonNull
    public final RecyclerView recyclerView9;

    @NonNull
    public final TextView textView2;

    /**
     * AppCompatTextView supports auto-size text through TextViewCompat on platform levels where a
     * plain TextView has no auto-size support.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView23;

    @NonNull
    public final AppCompatTextView appCompatTextView24;

    @NonNull
    public final AppCompatTextView appCompatTextView25;

    @NonNull
    public final AppCompatTextView appCompatTextView26;

    @NonNull
    public final AppCompatTextView appCompatTextView27;

    @NonNull
    public final AppCompatTextView appCompatTextView28;

    @NonNull
    public final AppCompatTextView appCompatTextView29;

    @NonNull
    public final AppCompatTextView appCompatTextView30;

    @NonNull
    public final AppCompatTextView appCompatTextView31;

    /**
     * relativeLayout15 breaks the text view run between appCompatTextView31 and
     * appCompatTextView32, in both the fields and the constructor parameters.
     */
    @NonNull
    public final RelativeLayout relativeLayout15;

    @NonNull
    public final AppCompatTextView appCompatTextView32;

    @NonNull
    public final AppCompatTextView appCompatTextView33;

    @NonNull
    public final AppCompatTextView appCompatTextView34;

    @NonNull
    public final AppCompatTextView appCompatTextView35;

    @NonNull
    public final AppCompatTextView appCompatTextView36;

    @NonNull
    public final AppCompatTextView appCompatTextView37;

    @NonNull
    public final AppCompatTextView appCompatTextView38;

    @NonNull
    public final AppCompatTextView appCompatTextView39;

    /**
     * ViewPager2 shows pages only through an adapter set on it, which must be a
     * RecyclerView.Adapter. It lays out one page per item, so an adapter reporting zero items
     * leaves it empty.
     */
    @NonNull
    public final ViewPager2 viewPager1;

    /**
     * The only field from the Lottie library; the view shows nothing until a composition is set on
     * it, either from the layout or from code.
     */
    @NonNull
    public final LottieAnimationView lottieAnimationView1;

    /**
     * Protected in an abstract class, so it runs only from a subclass constructor. Arguments are
     * positional and arrive in field-declaration order. With this many parameters of the same
     * type, the parameter list and the assignments below must change together whenever a view is
     * added or removed. Otherwise views land in the wrong fields without any compile error.
     */
    protected PlayerScreenBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final RelativeLayout relativeLayout1,
            final LinearLayout linearLayout1, final LinearLayout linearLayout2,
            final LinearLayout linearLayout3, final LinearLayout linearLayout4,
            final SeekBar seekBar1, final ImageView imageView1, final ImageView imageView2,
            final RelativeLayout relativeLayout2, final LinearLayout linearLayout5,
            final AppCompatImageView appCompatImageView1,final AppCompatImageView appCompatImageView2,
            final AppCompatImageView appCompatImageView3,final AppCompatImageView appCompatImageView4,
            final AppCompatImageView appCompatImageView5,final AppCompatImageView appCompatImageView6,
            final AppCompatImageView appCompatImageView7,final AppCompatImageView appCompatImageView8,
            final AppCompatImageView appCompatImageView9,final AppCompatImageView appCompatImageView10,
            final AppCompatImageView appCompatImageView11,final AppCompatImageView appCompatImageView12,
            final AppCompatImageView appCompatImageView13,final AppCompatImageView appCompatImageView14,
            final AppCompatImageView appCompatImageView15,final AppCompatImageView appCompatImageView16,
            final AppCompatImageView appCompatImageView17,final AppCompatImageView appCompatImageView18,
            final AppCompatImageView appCompatImageView19,final AppCompatImageView appCompatImageView20,
            final AppCompatImageView appCompatImageView21,final AppCompatImageView appCompatImageView22,
            final AppCompatImageView appCompatImageView23,final AppCompatImageView appCompatImageView24,
            final RelativeLayout relativeLayout3,final LinearLayout linearLayout6,
            final LinearLayout linearLayout7,final RecyclerView recyclerView1,
            final LinearLayout linearLayout8,final LinearLayout linearLayout9,
            final LinearLayout linearLayout10,final LinearLayout linearLayout11,
            final LinearLayout linearLayout12,final LinearLayout linearLayout13,
            final LinearLayout linearLayout14,final AppCompatImageView appCompatImageView25,
            final RelativeLayout relativeLayout4,final HorizontalScrollView horizontalScrollView1,
            final AppCompatImageView appCompatImageView26,final AppCompatImageView appCompatImageView27,
            final AppCompatImageView appCompatImageView28,final AppCompatImageView appCompatImageView29,
            final AppCompatImageView appCompatImageView30,final AppCompatImageView appCompatImageView31,
            final AppCompatImageView appCompatImageView32,final AppCompatImageView appCompatImageView33,
            final ImageView imageView3,final AppCompatImageView appCompatImageView34,
            final AppCompatImageView appCompatImageView35,final AppCompatImageView appCompatImageView36,
            final AppCompatImageView appCompatImageView37,final AppCompatImageView appCompatImageView38,
            final AppCompatImageView appCompatImageView39,final AppCompatImageView appCompatImageView40,
            final AppCompatImageView appCompatImageView41,final AppCompatImageView appCompatImageView42,
            final AppCompatImageView appCompatImageView43,final AppCompatImageView appCompatImageView44,
            final AppCompatImageView appCompatImageView45,final AppCompatImageView appCompatImageView46,
            final AppCompatImageView appCompatImageView47,final AppCompatImageView appCompatImageView48,
            final AppCompatImageView appCompatImageView49,final AppCompatImageView appCompatImageView50,
            final AppCompatImageView appCompatImageView51,final AppCompatImageView appCompatImageView52,
            final AppCompatImageView appCompatImageView53,final AppCompatImageView appCompatImageView54,
            final AppCompatImageView appCompatImageView55,final AppCompatImageView appCompatImageView56,
            final AppCompatImageView appCompatImageView57,final AppCompatImageView appCompatImageView58,
            final LinearLayout linearLayout15,final LinearLayout linearLayout16,
            final LinearLayout linearLayout17,final LinearLayout linearLayout18,
            final LinearLayout linearLayout19,final FrameLayout frameLayout1,
            final LinearLayout linearLayout20,final LinearLayout linearLayout21,
            final LinearLayout linearLayout22,final LinearLayout linearLayout23,
            final LinearLayout linearLayout24,final LinearLayout linearLayout25,
            final LinearLayout linearLayout26,final LinearLayout linearLayout27,
            final LinearLayout linearLayout28,final LinearLayout linearLayout29,
            final RelativeLayout relativeLayout5,final LinearLayout linearLayout30,
            final RelativeLayout relativeLayout6,final LinearLayout linearLayout31,
            final LinearLayout linearLayout32,final LinearLayout linearLayout33,
            final LinearLayout linearLayout34,final LinearLayout linearLayout35,
            final LinearLayout linearLayout36,final LinearLayout linearLayout37,
            final LinearLayout linearLayout38,final LinearLayout linearLayout39,
            final LinearLayout linearLayout40,final LinearLayout linearLayout41,
            final LinearLayout linearLayout42,final LinearLayout linearLayout43,
            final LinearLayout linearLayout44,final LinearLayout linearLayout45,
            final LinearLayout linearLayout46,final LinearLayout linearLayout47,
            final LinearLayout linearLayout48,final LinearLayout linearLayout49,
            final LinearLayout linearLayout50,final LinearLayout linearLayout51,
            final LinearLayout linearLayout52,final LinearLayout linearLayout53,
            final LinearLayout linearLayout54,final LinearLayout linearLayout55,
            final LinearLayout linearLayout56,final LinearLayout linearLayout57,
            final LinearLayout linearLayout58,final RelativeLayout relativeLayout7,
            final RecyclerView recyclerView2,final ProgressBar progressBar1,
            final RecyclerView recyclerView3,final TextView textView1,
            final RelativeLayout relativeLayout8,final RelativeLayout relativeLayout9,
            final RelativeLayout relativeLayout10,final RelativeLayout relativeLayout11,
            final RelativeLayout relativeLayout12,final RecyclerView recyclerView4,
            final RecyclerView recyclerView5,final RecyclerView recyclerView6,
            final RecyclerView recyclerView7,final LinearLayout linearLayout59,
            final SeekBar seekBar2,final SeekBar seekBar3,final SeekBar seekBar4,
            final SeekBar seekBar5,final SeekBar seekBar6,final SeekBar seekBar7,
            final SeekBar seekBar8,final SeekBar seekBar9,final SeekBar seekBar10,
            final SeekBar seekBar11,final RelativeLayout relativeLayout13,final SeekBar seekBar12,
            final LinearLayout linearLayout60,final LinearLayout linearLayout61,
            final RelativeLayout relativeLayout14,final ControlsBinding rootContainer,
            final RecyclerView recyclerView8,final ImageView imageView4,
            final AppCompatTextView appCompatTextView1,final AppCompatTextView appCompatTextView2,
            final AppCompatTextView appCompatTextView3,final AppCompatTextView appCompatTextView4,
            final AppCompatTextView appCompatTextView5,final AppCompatTextView appCompatTextView6,
            final AppCompatTextView appCompatTextView7,final AppCompatTextView appCompatTextView8,
            final AppCompatTextView appCompatTextView9,final AppCompatTextView appCompatTextView10,
            final AppCompatTextView appCompatTextView11,final AppCompatTextView appCompatTextView12,
            final AppCompatTextView appCompatTextView13,final AppCompatTextView appCompatTextView14,
            final AppCompatTextView appCompatTextView15,final AppCompatTextView appCompatTextView16,
            final AppCompatTextView appCompatTextView17,final AppCompatTextView appCompatTextView18,
            final AppCompatTextView appCompatTextView19,final AppCompatTextView appCompatTextView20,
            final AppCompatTextView appCompatTextView21,final AppCompatTextView appCompatTextView22,
            final RecyclerView recyclerView9,final TextView textView2,
            final AppCompatTextView appCompatTextView23,final AppCompatTextView appCompatTextView24,
            final AppCompatTextView appCompatTextView25,final AppCompatTextView appCompatTextView26,
            final AppCompatTextView appCompatTextView27,final AppCompatTextView appCompatTextView28,
            final AppCompatTextView appCompatTextView29,final AppCompatTextView appCompatTextView30,
            final AppCompatTextView appCompatTextView31,final RelativeLayout relativeLayout15,
            final AppCompatTextView appCompatTextView32,final AppCompatTextView appCompatTextView33,
            final AppCompatTextView appCompatTextView34,final AppCompatTextView appCompatTextView35,
            final AppCompatTextView appCompatTextView36,final AppCompatTextView appCompatTextView37,
            final AppCompatTextView appCompatTextView38,final AppCompatTextView appCompatTextView39,
            final ViewPager2 viewPager1,final LottieAnimationView lottieAnimationView1) {
        // Java requires this call first. The base class stores the binding component and the root
        // view that getRoot() later returns, and takes _localFieldCount as the number of observed
        // variables it tracks, all before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies the argument of the same name into its final field. A final field
        // left unassigned would not compile, so this block must cover every field declared above.
        this.relativeLayout1 = relativeLayout1;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.seekBar1 = seekBar1;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.relativeLayout2 = relativeLayout2;
        this.linearLayout5 = linearLayout5;
        this.appCompatImageView1 = appCompatImageView1;
        this.appCompatImageView2 = appCompatImageView2;
        this.appCompatImageView3 = appCompatImageView3;
        this.appCompatImageView4 = appCompatImageView4;
        this.appCompatImageView5 = appCompatImageView5;
        this.appCompatImageView6 = appCompatImageView6;
        this.appCompatImageView7 = appCompatImageView7;
        this.appCompatImageView8 = appCompatImageView8;
        this.appCompatImageView9 = appCompatImageView9;
        this.appCompatImageView10 = appCompatImageView10;
        this.appCompatImageView11 = appCompatImageView11;
        this.appCompatImageView12 = appCompatImageView12;
        this.appCompatImageView13 = appCompatImageView13;
        this.appCompatImageView14 = appCompatImageView14;
        this.appCompatImageView15 = appCompatImageView15;
        this.appCompatImageView16 = appCompatImageView16;
        this.appCompatImageView17 = appCompatImageView17;
        this.appCompatImageView18 = appCompatImageView18;
        this.appCompatImageView19 = appCompatImageView19;
        this.appCompatImageView20 = appCompatImageView20;
        this.appCompatImageView21 = appCompatImageView21;
        this.appCompatImageView22 = appCompatImageView22;
        this.appCompatImageView23 = appCompatImageView23;
        this.appCompatImageView24 = appCompatImageView24;
        this.relativeLayout3 = relativeLayout3;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.recyclerView1 = recyclerView1;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
        this.appCompatImageView25 = appCompatImageView25;
        this.relativeLayout4 = relativeLayout4;
        this.horizontalScrollView1 = horizontalScrollView1;
        this.appCompatImageView26 = appCompatImageView26;
        this.appCompatImageView27 = appCompatImageView27;
        this.appCompatImageView28 = appCompatImageView28;
        this.appCompatImageView29 = appCompatImageView29;
        this.appCompatImageView30 = appCompatImageView30;
        this.appCompatImageView31 = appCompatImageView31;
        this.appCompatImageView32 = appCompatImageView32;
        this.appCompatImageView33 = appCompatImageView33;
        this.imageView3 = imageView3;
        this.appCompatImageView34 = appCompatImageView34;
        this.appCompatImageView35 = appCompatImageView35;
        this.appCompatImageView36 = appCompatImageView36;
        this.appCompatImageView37 = appCompatImageView37;
        this.appCompatImageView38 = appCompatImageView38;
        this.appCompatImageView39 = appCompatImageView39;
        this.appCompatImageView40 = appCompatImageView40;
        this.appCompatImageView41 = appCompatImageView41;
        this.appCompatImageView42 = appCompatImageView42;
        this.appCompatImageView43 = appCompatImageView43;
        this.appCompatImageView44 = appCompatImageView44;
        this.appCompatImageView45 = appCompatImageView45;
        this.appCompatImageView46 = appCompatImageView46;
        this.appCompatImageView47 = appCompatImageView47;
        this.appCompatImageView48 = appCompatImageView48;
        this.appCompatImageView49 = appCompatImageView49;
        this.appCompatImageView50 = appCompatImageView50;
        this.appCompatImageView51 = appCompatImageView51;
        this.appCompatImageView52 = appCompatImageView52;
        this.appCompatImageView53 = appCompatImageView53;
        this.appCompatImageView54 = appCompatImageView54;
        this.appCompatImageView55 = appCompatImageView55;
        this.appCompatImageView56 = appCompatImageView56;
        this.appCompatImageView57 = appCompatImageView57;
        this.appCompatImageView58 = appCompatImageView58;
        this.linearLayout15 = linearLayout15;
        this.linearLayout16 = linearLayout16;
        this.linearLayout17 = linearLayout17;
        this.linearLayout18 = linearLayout18;
        this.linearLayout19 = linearLayout19;
        this.frameLayout1 = frameLayout1;
        this.linearLayout20 = linearLayout20;
        this.linearLayout21 = linearLayout21;
        this.linearLayout22 = linearLayout22;
        this.linearLayout23 = linearLayout23;
        this.linearLayout24 = linearLayout24;
        this.linearLayout25 = linearLayout25;
        this.linearLayout26 = linearLayout26;
        this.linearLayout27 = linearLayout27;
        this.linearLayout28 = linearLayout28;
        this.linearLayout29 = linearLayout29;
        this.relativeLayout5 = relativeLayout5;
        this.linearLayout30 = linearLayout30;
        this.relativeLayout6 = relativeLayout6;
        this.linearLayout31 = linearLayout31;
        this.linearLayout32 = linearLayout32;
        this.linearLayout33 = linearLayout33;
        this.linearLayout34 = linearLayout34;
        this.linearLayout35 = linearLayout35;
        this.linearLayout36 = linearLayout36;
        this.linearLayout37 = linearLayout37;
        this.linearLayout38 = linearLayout38;
        this.linearLayout39 = linearLayout39;
        this.linearLayout40 = linearLayout40;
        this.linearLayout41 = linearLayout41;
        this.linearLayout42 = linearLayout42;
        this.linearLayout43 = linearLayout43;
        this.linearLayout44 = linearLayout44;
        this.linearLayout45 = linearLayout45;
        this.linearLayout46 = linearLayout46;
        this.linearLayout47 = linearLayout47;
        this.linearLayout48 = linearLayout48;
        this.linearLayout49 = linearLayout49;
        this.linearLayout50 = linearLayout50;
        this.linearLayout51 = linearLayout51;
        this.linearLayout52 = linearLayout52;
        this.linearLayout53 = linearLayout53;
        this.linearLayout54 = linearLayout54;
        this.linearLayout55 = linearLayout55;
        this.linearLayout56 = linearLayout56;
        this.linearLayout57 = linearLayout57;
        this.linearLayout58 = linearLayout58;
        this.relativeLayout7 = relativeLayout7;
        this.recyclerView2 = recyclerView2;
        this.progressBar1 = progressBar1;
        this.recyclerView3 = recyclerView3;
        this.textView1 = textView1;
        this.relativeLayout8 = relativeLayout8;
        this.relativeLayout9 = relativeLayout9;
        this.relativeLayout10 = relativeLayout10;
        this.relativeLayout11 = relativeLayout11;
        this.relativeLayout12 = relativeLayout12;
        this.recyclerView4 = recyclerView4;
        this.recyclerView5 = recyclerView5;
        this.recyclerView6 = recyclerView6;
        this.recyclerView7 = recyclerView7;
        this.linearLayout59 = linearLayout59;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.seekBar4 = seekBar4;
        this.seekBar5 = seekBar5;
        this.seekBar6 = seekBar6;
        this.seekBar7 = seekBar7;
        this.seekBar8 = seekBar8;
        this.seekBar9 = seekBar9;
        this.seekBar10 = seekBar10;
        this.seekBar11 = seekBar11;
        this.relativeLayout13 = relativeLayout13;
        this.seekBar12 = seekBar12;
        this.linearLayout60 = linearLayout60;
        this.linearLayout61 = linearLayout61;
        this.relativeLayout14 = relativeLayout14;
        // Stores the nested binding as passed in; this class does not rebuild it or look up its
        // views.
        this.rootContainer = rootContainer;
        this.recyclerView8 = recyclerView8;
        this.imageView4 = imageView4;
        this.appCompatTextView1 = appCompatTextView1;
        this.appCompatTextView2 = appCompatTextView2;
        this.appCompatTextView3 = appCompatTextView3;
        this.appCompatTextView4 = appCompatTextView4;
        this.appCompatTextView5 = appCompatTextView5;
        this.appCompatTextView6 = appCompatTextView6;
        this.appCompatTextView7 = appCompatTextView7;
        this.appCompatTextView8 = appCompatTextView8;
        this.appCompatTextView9 = appCompatTextView9;
        this.appCompatTextView10 = appCompatTextView10;
        this.appCompatTextView11 = appCompatTextView11;
        this.appCompatTextView12 = appCompatTextView12;
        this.appCompatTextView13 = appCompatTextView13;
        this.appCompatTextView14 = appCompatTextView14;
        this.appCompatTextView15 = appCompatTextView15;
        this.appCompatTextView16 = appCompatTextView16;
        this.appCompatTextView17 = appCompatTextView17;
        this.appCompatTextView18 = appCompatTextView18;
        this.appCompatTextView19 = appCompatTextView19;
        this.appCompatTextView20 = appCompatTextView20;
        this.appCompatTextView21 = appCompatTextView21;
        this.appCompatTextView22 = appCompatTextView22;
        this.recyclerView9 = recyclerView9;
        this.textView2 = textView2;
        this.appCompatTextView23 = appCompatTextView23;
        this.appCompatTextView24 = appCompatTextView24;
        this.appCompatTextView25 = appCompatTextView25;
        this.appCompatTextView26 = appCompatTextView26;
        this.appCompatTextView27 = appCompatTextView27;
        this.appCompatTextView28 = appCompatTextView28;
        this.appCompatTextView29 = appCompatTextView29;
        this.appCompatTextView30 = appCompatTextView30;
        this.appCompatTextView31 = appCompatTextView31;
        this.relativeLayout15 = relativeLayout15;
        this.appCompatTextView32 = appCompatTextView32;
        this.appCompatTextView33 = appCompatTextView33;
        this.appCompatTextView34 = appCompatTextView34;
        this.appCompatTextView35 = appCompatTextView35;
        this.appCompatTextView36 = appCompatTextView36;
        this.appCompatTextView37 = appCompatTextView37;
        this.appCompatTextView38 = appCompatTextView38;
        this.appCompatTextView39 = appCompatTextView39;
        this.viewPager1 = viewPager1;
        this.lottieAnimationView1 = lottieAnimationView1;
    }

    /**
     * Returns a binding whose root has no parent, so the caller must add getRoot() to a container
     * or pass it to setContentView.
     */
    @NonNull
    public static PlayerScreenBinding inflate(final LayoutInflater inflater) {
        // The default component is looked up and passed on.
        // This overload binds with the default component, which is null when none is set. Callers
        // that need another binding component must call the two-argument overload directly.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null, as the one-argument overload passes when no default component is set.
     */
    @NonNull
    public static PlayerScreenBinding inflate(final LayoutInflater inflater,
            final Object component) {
        // With a null parent and attachToParent false, LayoutInflater drops the root element's
        // layout_ attributes, so the caller's container decides the root's size. The data binding
        // library maps the layout id to the concrete subclass and returns it typed as this class.
        return inflateInternal(inflater, ViewIds.playerScreen, null, false, component);
    }
}

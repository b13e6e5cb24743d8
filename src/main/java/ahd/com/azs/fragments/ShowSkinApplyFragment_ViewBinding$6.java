package ahd.com.azs.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends pointBtn taps to the fragment's shared onClick. The debounce base class drops rapid
 * repeats.
 */
class ShowSkinApplyFragment_ViewBinding$6 extends DebouncingOnClickListener {
  ShowSkinApplyFragment_ViewBinding$6(ShowSkinApplyFragment_ViewBinding binding,
      ShowSkinApplyFragment target) {
    this.binding = binding;
    this.target = target;
  }

  final  ShowSkinApplyFragment_ViewBinding binding;

  final  ShowSkinApplyFragment target;

  /**
   * The view passed through is the only way onClick can tell pointBtn apart.
   */
  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}

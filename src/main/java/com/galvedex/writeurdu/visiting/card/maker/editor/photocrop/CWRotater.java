/*
 * Rotater fixed at 90 degrees: rotate sets mDegree to 90, then calls BaseRotater's rotate.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.photocrop;

import android.graphics.Bitmap;

public class CWRotater extends BaseRotater {

  @Override
  void setmDegree() {
		mDegree = 90;
	}

	@Override
	public Bitmap rotate(Bitmap bmap) {
		setmDegree();
		return super.rotate(bmap);
	}
}

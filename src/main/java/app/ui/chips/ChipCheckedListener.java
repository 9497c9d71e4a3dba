package app.ui.chips;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener{
	public final Chip chip$;
	public ChipCheckedListener(Chip $chip){chip$=$chip;}
	/**
	 * Forwards the change to the chip's own listener field. The event is dropped when that field
	 * is null.
	 */
	@Override public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked){chip$.getClass();
		final var checkedChangeListener=chip$.i;
		if(checkedChangeListener!=null)checkedChangeListener.onCheckedChanged(buttonView,isChecked);
	}
}

/*
 * Relays a checked-state change to the listener a Material Chip holds internally. The listener is
 * read by reflection at each event, so one replaced later is still reached.
 */
package app.ui.chips;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.lang.reflect.Field;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener{
	public final Chip chip;
	public ChipCheckedListener(Chip target){chip=target;}
	@Override public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
		final var checkedChangeListener=listenerOf(chip);
		if(checkedChangeListener!=null)checkedChangeListener.onCheckedChanged(buttonView,isChecked);
	}
	/** The chip's own listener, a private field of Material's Chip that has no getter. */
	private static CompoundButton.OnCheckedChangeListener listenerOf(Chip chip){
		try{
			// The field name must exist on the Chip class at run time; otherwise each checked
			// change throws IllegalStateException.
			Field field=Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
			field.setAccessible(true);
			return (CompoundButton.OnCheckedChangeListener)field.get(chip);
		}catch(ReflectiveOperationException e){
			throw new IllegalStateException(e);
		}
	}
}

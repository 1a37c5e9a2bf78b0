/*
 * Text-valued attribute that selects its view builder through the visitor passed to accept.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.view.View;

import com.melsavia.bankpocztowy.utils.AttributeViewFactory;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class TextAttribute extends Attribute {
	private String value;

	@Override public View accept(AttributeViewFactory visitor) {
		return visitor.createTextView(this);
	}
}

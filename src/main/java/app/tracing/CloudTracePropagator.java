/*
 * Writes an OpenCensus span context into a carrier as one X-Cloud-Trace-Context header of the form
 * trace/span;o=flag. The trace id is written as 32 lowercase hex characters and the span id as an
 * unsigned decimal number.
 */
package app.tracing;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import app.tracing.format.TracePropagator;
import io.opencensus.internal.Utils;
import io.opencensus.trace.SpanContext;
import io.opencensus.trace.SpanId;
import io.opencensus.trace.TraceId;
import io.opencensus.trace.Tracestate;

public final class CloudTracePropagator extends TracePropagator{

	public static final List<String> HEADER_NAMES=
			Collections.singletonList("X-Cloud-Trace-Context");

	static{
		Tracestate.builder();
	}

	@Override public final<C> void inject(SpanContext spanContext,C carrier,TracePropagator.HeaderSetter<C> setter){
		Utils.checkNotNull(spanContext,"spanContext");
		Utils.checkNotNull(setter,"setter");
		Utils.checkNotNull(carrier,"carrier");
		StringBuilder builder=new StringBuilder();
		TraceId traceId=spanContext.getTraceId();
		char[] traceChars=new char[32];
		traceId.copyLowerBase16To(traceChars,0);
		StringBuilder prefix=builder.append(new String(traceChars)).append('/');
		SpanId spanId=spanContext.getSpanId();
		ByteBuffer buffer=ByteBuffer.allocate(8);
		byte[] bytes=new byte[8];
		// Reads the 8 span-id bytes as a big-endian long. The byte-by-byte copy into buffer
		// followed by getLong rebuilds that same value.
		long spanValue=ByteBuffer.wrap(spanId.getBytes()).getLong();
		bytes[7]=(byte)(int)(spanValue&0xffL);
		bytes[6]=(byte)(int)(spanValue>>8&0xffL);
		bytes[5]=(byte)(int)(spanValue>>16&0xffL);
		bytes[4]=(byte)(int)(spanValue>>24&0xffL);
		bytes[3]=(byte)(int)(spanValue>>32&0xffL);
		bytes[2]=(byte)(int)(spanValue>>40&0xffL);
		bytes[1]=(byte)(int)(spanValue>>48&0xffL);
		bytes[0]=(byte)(int)(spanValue>>56&0xffL);
		buffer.put(bytes);
		long value=buffer.getLong(0);
		String zero="0";
		String decimal;
		// A span id with its top bit set is a negative long, and Long.toString would print it with
		// a minus sign, so the last branch prints the unsigned value instead.
		if(value==0L){
			decimal="0";
		}else if(value>0L){
			decimal=Long.toString(value,10);
		}else{
			// Unsigned decimal form of a negative long
			char[] digits=new char[64];
			// An unsigned shift right by one followed by division by 5 equals the unsigned value
			// divided by 10, and value minus ten times the quotient is the last digit. For
			// example, -1 (unsigned 18446744073709551615) gives quotient 1844674407370955161 and
			// last digit 5.
			long quotient=(value>>>1)/5;
			long radix=10;
			int pos=63;
			digits[63]=Character.forDigit((int)(value-quotient*radix),10);
			for(;quotient>0L;quotient/=radix){
				pos--;
				digits[pos]=Character.forDigit((int)(quotient%radix),10);
			}
			decimal=new String(digits,pos,64-pos);
		}
		// Only the lowest trace-options bit, the sampled flag, is sent: o=1 when it is set and o=0
		// otherwise.
		setter.put(carrier,"X-Cloud-Trace-Context",
				prefix.append(decimal).append(";o=").append((spanContext.getTraceOptions().getByte()&1)!=0?"1":zero).toString());
	}
}

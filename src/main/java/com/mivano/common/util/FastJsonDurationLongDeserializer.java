package com.mivano.common.util;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;

public class FastJsonDurationLongDeserializer implements ObjectDeserializer {
	@SuppressWarnings("unchecked")
	@Override
	public <T> T deserialze(DefaultJSONParser defaultJSONParser, Type type, Object fieldName) {
		// The value is read for every type, so that parsing goes on after it. Only primitive long
		// fields get it; Long and every other type get null.
		Object value = defaultJSONParser.parse(fieldName);
		if (type != long.class) {
			return null;
		}

		if (value instanceof Number) {
			// 入参是 Object 类型的，为了保险这里先转成 double
			double data = ((Number)value).doubleValue();
			double mod = data % 1.0;
			if (mod != 0) {
				// 小数点后有数据，四舍五入后再转换
				data = Math.round(data);
			}
			return (T)TypeUtils.castToLong(data);
		}

		return null;
	}

	@Override
	public int getFastMatchToken() {
		return 0;
	}
}

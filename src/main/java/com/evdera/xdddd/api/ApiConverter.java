/*
 * Configures Jackson to read server responses into the entity classes.
 */
package com.evdera.xdddd.api;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;

import java.util.Arrays;

/**
 * 服务器的JSON以text/html返回；直接读字段，未知字段忽略。
 */
public class ApiConverter extends MappingJacksonHttpMessageConverter {

    public ApiConverter() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Field access lets Jackson fill private fields that have no setters, such as
        // DataConfig.site_url and Result.Status.succeed.
        mapper.setVisibility(JsonMethod.FIELD, JsonAutoDetect.Visibility.ANY);
        setObjectMapper(mapper);
        // Without TEXT_HTML in this list, a body labelled text/html would not be read by this
        // converter.
        setSupportedMediaTypes(Arrays.asList(MediaType.TEXT_HTML, MediaType.APPLICATION_JSON));
    }
}

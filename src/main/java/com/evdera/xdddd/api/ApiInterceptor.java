/*
 * Wraps each response from the REST client so that reading its body yields JSON text. intercept
 * runs the real request, and CustomResponse reads the whole body and checks it with Jackson. It
 * returns "{}" when the body is JSON null or cannot be read or parsed. The status, header and
 * close calls pass through to the wrapped response, with fixed fallbacks when it is null.
 */
package com.evdera.xdddd.api;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 *  插入拦截器，截获
 */
public class ApiInterceptor implements ClientHttpRequestInterceptor {

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] bytes, ClientHttpRequestExecution execution) throws IOException {
        // The request goes out unchanged; only the response is replaced, so every converter reads
        // the rewritten body stream.
        return new CustomResponse(execution.execute(request, bytes));
    }

    class CustomResponse implements ClientHttpResponse {
        private ClientHttpResponse response;
        private ObjectMapper objectMapper;

        public CustomResponse(ClientHttpResponse sourceResponse) {
            this.response = sourceResponse;
            this.objectMapper = new ObjectMapper(); // jackson的辅助类，实现json数据和java对象的转化。
        }

        @Override
        public InputStream getBody() throws IOException {
            if (response != null) {
                try {
                    InputStream inputStream = response.getBody(); // 获得源数据流
                    Scanner scanner = new Scanner(inputStream, "UTF-8");
                    StringBuilder result = new StringBuilder();
                    // Lines are joined with no separator, so a body "{\n}" is rebuilt as "{}".
                    while (scanner.hasNext()) { // 将inputStream的数据放入“result”变量中
                        result.append(scanner.nextLine());
                    }
                    // 对得到的类型变量转JSON节点对象
                    JsonNode node = objectMapper.readTree(result.toString());
                    // A missing tree and a JSON null literal are both replaced, so a body of
                    // "null" reaches the converter as an empty object.
                    if (null == node || node.isNull()) {
                        inputStream = new ByteArrayInputStream("{}".getBytes("UTF-8"));//保证json解析时不抛错
                    } else {
                        // The joined text itself is passed on, not a re-serialised tree, so field
                        // order and formatting stay as sent.
                        inputStream = new ByteArrayInputStream(result.toString().getBytes(
                                "UTF-8")); // 将json转字节流，“UTF-8”是编码设定。
                    }
                    return inputStream;
                } catch (Exception e) {
                    // Any read or parse failure, including a body that is not JSON, is only logged
                    // and falls through to the empty object below.
                    Log.e("", "" + e);
                }
            }
            // Also the result when response is null.
            return new ByteArrayInputStream("{}".getBytes("UTF-8"));
        }

        @Override
        public HttpHeaders getHeaders() {
            return (response != null) ? response.getHeaders() : null;
        }

        @Override
        public void close() {
            if (response != null) response.close();
        }

        @Override
        public int getRawStatusCode() throws IOException {
            // 0 stands for an absent response; it is never a real HTTP status.
            return (response != null) ? response.getRawStatusCode() : 0;
        }

        @Override
        public HttpStatus getStatusCode() throws IOException {
            try {
                if (response != null)
                    return response.getStatusCode();
            } catch (Exception e) {
            }
            // Returned both when response is null and when reading its status throws, so callers
            // get 408 instead of an exception.
            return HttpStatus.REQUEST_TIMEOUT;

        }

        @Override
        public String getStatusText() throws IOException {
            return (response != null) ? response.getStatusText() : "Request Timeout";
        }


    }


}

# Stand-in for the app's report and IP-lookup servers (not rebuilt here): prints each report, serves the caller's address.
"""Usage: python3 stubs/report-server.py [port]  (default 8765, on 127.0.0.1; stop with Ctrl-C).

POST (any path): 200, one line "<path> <compact JSON body>" on stdout, kept for GET /reports.
GET /reports: the reports so far, a JSON array of {"path", "body"}.
GET /geoip...: {"ip": "<the caller's address>"}.
"""
import json
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

reports = []
lock = threading.Lock()


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, value):
        data = json.dumps(value).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            body = json.loads(raw) if raw else None
        except ValueError:
            body = raw.decode("utf-8", "replace")
        with lock:
            reports.append({"path": self.path, "body": body})
            print(self.path, json.dumps(body, separators=(",", ":"), ensure_ascii=False), flush=True)
        self.reply(200, {})

    def do_GET(self):
        if self.path.startswith("/geoip"):
            self.reply(200, {"ip": self.client_address[0]})
        elif self.path.split("?")[0] == "/reports":
            with lock:
                self.reply(200, list(reports))
        else:
            self.reply(404, {})

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("report server on http://127.0.0.1:%d" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()

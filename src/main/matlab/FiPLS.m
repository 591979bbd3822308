function [selected, rmsecv, order, nlv, intervals] = FiPLS(X, y, nint, maxlv, nfold)
%FIPLS Forward interval PLS: each step adds the interval of X's columns that, with
%   those already in, gives the lowest RMSECV of a PLS1 model with up to MAXLV
%   components in NFOLD venetian-blind folds. Text arguments (the command line):
%   X and Y name numeric text files, the counts are numbers.
if nargin < 3, nint = 10; end
if nargin < 4, maxlv = 10; end
if nargin < 5, nfold = 5; end
if ischar(X), X = load(X); end
if ischar(y), y = load(y); end
if ischar(nint), nint = str2double(nint); end
if ischar(maxlv), maxlv = str2double(maxlv); end
if ischar(nfold), nfold = str2double(nfold); end
y = y(:);
if size(X, 1) ~= numel(y)
    error('FiPLS: X has %d rows but y has %d values', size(X, 1), numel(y));
end
intervals = IntervalPartition(size(X, 2), nint);
order = zeros(1, nint);
rmsecv = zeros(1, nint);
nlv = zeros(1, nint);
cols = [];
for step = 1:nint
    rmsecv(step) = Inf;
    for k = setdiff(1:nint, order)
        [r, a] = cvrmse(X(:, [cols, intervals(k, 1):intervals(k, 2)]), y, maxlv, nfold);
        if r < rmsecv(step)
            rmsecv(step) = r;
            nlv(step) = a;
            order(step) = k;
        end
    end
    cols = [cols, intervals(order(step), 1):intervals(order(step), 2)];
end
[~, best] = min(rmsecv);
selected = sort(order(1:best));
if nargout == 0
    fprintf('%4s %8s %9s %10s %12s\n', 'step', 'interval', 'columns', 'components', 'RMSECV');
    for step = 1:nint
        k = order(step);
        fprintf('%4d %8d %4d-%-4d %10d %12.6g\n', step, k, intervals(k, 1), intervals(k, 2), ...
                nlv(step), rmsecv(step));
    end
    fprintf('selected intervals: %s\n', num2str(selected));
end

function [best, bestlv] = cvrmse(X, y, maxlv, nfold)
% Lowest RMSECV over 1..a PLS components, and its number of components.
% Venetian blinds: sample i is in fold mod(i-1, nfold)+1.
n = size(X, 1);
fold = mod((0:n-1)', nfold) + 1;
a = min([maxlv, size(X, 2), n - ceil(n / nfold) - 1]);
press = zeros(1, a);
for f = 1:nfold
    test = fold == f;
    mx = mean(X(~test, :), 1);
    my = mean(y(~test));
    B = nipals(X(~test, :) - mx, y(~test) - my, a);
    press = press + sum(((X(test, :) - mx) * B + my - y(test)) .^ 2, 1);
end
[best, bestlv] = min(sqrt(press / n));

function B = nipals(X, y, a)
% PLS1 by NIPALS on centred data: column j of B holds the coefficients of j components.
p = size(X, 2);
W = zeros(p, a);
P = zeros(p, a);
q = zeros(a, 1);
B = zeros(p, a);
for j = 1:a
    w = X' * y;
    w = w / norm(w);
    t = X * w;
    tt = t' * t;
    W(:, j) = w;
    P(:, j) = X' * t / tt;
    q(j) = y' * t / tt;
    X = X - t * P(:, j)';
    y = y - t * q(j);
    B(:, j) = W(:, 1:j) / (P(:, 1:j)' * W(:, 1:j)) * q(1:j);
end
